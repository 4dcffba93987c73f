// Stand-in for Minecraft's FogData: the fog distances of a frame.
package net.minecraft.client.renderer.fog;

public class FogData {
    public float environmentalStart;
    public float renderDistanceStart;
    public float environmentalEnd;
    public float renderDistanceEnd;

    @Override
    public String toString() {
        return "environmentalStart=" + environmentalStart + " environmentalEnd=" + environmentalEnd
                + " renderDistanceStart=" + renderDistanceStart + " renderDistanceEnd=" + renderDistanceEnd;
    }
}
