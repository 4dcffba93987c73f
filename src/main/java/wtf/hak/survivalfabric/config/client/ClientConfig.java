/*
 * Holds the client settings as public fields with their defaults; Gson reads and writes an
 * instance as JSON, so each field name is a key in the file and keys missing from the file keep
 * these defaults.
 */
package wtf.hak.survivalfabric.config.client;

public class ClientConfig {
    public String configVersion = "1.2";
    // graphics stuff
    public boolean renderNetherFog = false;
    public boolean renderOverworldFog = false;
    public boolean renderEndFog = false;
    public boolean renderLavaFog = false;
    public boolean renderWaterFog = false;
    public boolean renderSnowFog = false;

    // qol stuff
    public boolean removeDarknessEffect = true;
    public boolean lockTeleportHeadMovement = true;

    public boolean manipulateBlockEntityDistance = true;
    public int blockEntityRange = 512;

    public boolean smoothCamera = true;

    public float initialZoom = 20.0f;
    public boolean scrollToZoom = true;

    public float zoomStep = 2.5f;

    public boolean enableFullBright = true;
    /**
     * Written into the gamma option by ClientConfigManager.apply whenever enableFullBright is
     * true.
     */
    public double fullBrightValue = 100.0;
}
