/*
 * Runs the client with the mod in a separate JVM per case through Host.client, feeding it command
 * lines and checking what it prints. Each case gets a fresh temporary folder as its working
 * directory. A test starts from no config, or from one that writeConfig or a direct file write
 * puts in place. Since writeConfig rewrites the whole file, every key it leaves out returns to its
 * default. Several expectations pin those defaults: zoom 20, fog off, block entity range 512,
 * gamma 100.
 */
package wtf.hak.survivalfabric;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wtf.hak.survivalfabric.features.AngleViewer;

/** The stand-in client with the mod, one test a feature, each from the client start. */
class ClientTest {
    /**
     * The text Float.toString gives for Float.MAX_VALUE, the value FogUtil.disable writes into
     * every fog distance. REMOVED is the line the client prints for fog set that way.
     */
    private static final String MAX = "3.4028235E38";
    private static final String REMOVED = "environmentalStart=" + MAX + " environmentalEnd=" + MAX + " renderDistanceStart=" + MAX
            + " renderDistanceEnd=" + MAX;

    @TempDir
    Path dir;

    private Path config() {
        // A path relative to the child JVM's working directory, which Host sets to dir.
        return dir.resolve("config/survivalfabric-client.json");
    }

    /** Writes a client config with the version and the given "key": value pairs; the rest keep their defaults. */
    private void writeConfig(String... pairs) throws IOException {
        Files.createDirectories(config().getParent());
        // writeConfig("\"a\": 1") writes {"configVersion": "1.2", "a": 1}; with no pairs the part
        // after the version is empty.
        Files.writeString(config(), "{\"configVersion\": \"1.2\"" + (pairs.length > 0 ? ", " + String.join(", ", pairs) : "") + "}");
    }

    @Test
    void emptyOrBrokenConfigFallsBackToDefaults() throws IOException {
        Files.createDirectories(config().getParent());
        // Both an empty file and a truncated one must yield the default zoom and be overwritten
        // with the defaults.
        for (String config : new String[] {"", "{\"initialZoom\": "}) {
            Files.writeString(config(), config);
            String out = Host.client(dir, "press c", "tick", "fov");
            assertTrue(out.contains("[GameRenderer] fov=20.0"), out);
            assertTrue(Host.read(config()).contains("\"initialZoom\": 20.0"));
        }
    }

    @Test
    void startsWithMixinsApplied() {
        String out = Host.client(dir, "fog overworld", "blockentity");
        assertTrue(out.contains("Client ready"), out);
        assertFalse(out.contains("Exception"), out);
        assertTrue(out.contains("[FogRenderer] overworld: " + REMOVED), out);
        assertTrue(out.contains("[ChestRenderer] viewDistance=512"), out);
    }

    @Test
    void configWrittenReadAndVersionRewritten() throws IOException {
        Host.client(dir);
        String written = Host.read(config());
        assertTrue(written.contains("\"configVersion\": \"1.2\"") && written.contains("\"initialZoom\": 20.0"), written);
        // Round trip: an edited zoom is read back. An older version is then rewritten to 1.2 while
        // the edited zoom stays.
        Files.writeString(config(), written.replace("\"initialZoom\": 20.0", "\"initialZoom\": 30.0"));
        assertTrue(Host.client(dir, "press c", "tick", "fov").contains("[GameRenderer] fov=30.0"));
        Files.writeString(config(), Host.read(config()).replace("\"configVersion\": \"1.2\"", "\"configVersion\": \"1.0\""));
        Host.client(dir);
        String rewritten = Host.read(config());
        assertTrue(rewritten.contains("\"configVersion\": \"1.2\"") && rewritten.contains("\"initialZoom\": 30.0"), rewritten);
    }

    @Test
    void angleKeys() throws IOException {
        String out = Host.client(dir, "keys", "bind key.survivalfabric.angle3 k", "press k", "release k", "tick", "look",
                "turn 10 10", "look", "wait 1600", "look", "turn 10 10", "look", "wait 1600", "turn 10 10", "look");
        assertTrue(out.contains("[Controls] Survival Fabric: Teleport Angles: Angle 4 = unbound"), out);
        // With the default head lock, the expected lines show the first turns leaving yaw and
        // pitch unchanged. Only the turn after the second wait reaches yaw 10, pitch 10.
        assertTrue(out.contains("[Player] yaw=-25.03 pitch=-41.71\n[Player] yaw=-25.03 pitch=-41.71\n"
                + "[Player] yaw=-25.03 pitch=-90.0\n[Player] yaw=-25.03 pitch=-90.0\n[Player] yaw=10.0 pitch=10.0"), out);
        // Without the head lock every angle key turns at once.
        writeConfig("\"lockTeleportHeadMovement\": false");
        List<String> lines = new ArrayList<>();
        for (AngleViewer.Angle angle : AngleViewer.Angle.values()) {
            // Angles get letters in order, so ordinal 0 gets a and ordinal 2 gets c.
            String key = String.valueOf((char) ('a' + angle.ordinal()));
            lines.addAll(List.of("bind key.survivalfabric." + angle.name().toLowerCase() + " " + key, "press " + key, "release " + key, "tick", "look"));
        }
        out = Host.client(dir, lines.toArray(String[]::new));
        for (AngleViewer.Angle angle : AngleViewer.Angle.values()) assertTrue(out.contains("[Player] yaw=" + angle.yaw + " "), angle + out);
    }

    @Test
    void cameraKeySendsCommand() {
        String out = Host.client(dir, "keys", "press period", "release period", "tick", "tick");
        assertTrue(out.contains("[Controls] Survival Fabric: Camera = period"), out);
        // The command must be sent exactly once over the two ticks; the first and last index of
        // the text agree only then.
        assertTrue(out.contains("[Player] sent command: camera") && out.indexOf("sent command") == out.lastIndexOf("sent command"), out);
    }

    @Test
    void darknessRemovedWhileOn() throws IOException {
        String[] lines = {"effect darkness", "effects", "tick", "effects"};
        // One tick removes darkness when the feature is on; with it off, darkness stays.
        assertTrue(Host.client(dir, lines).contains("[Player] effects: darkness\n[Player] effects: none"));
        writeConfig("\"removeDarknessEffect\": false");
        assertTrue(Host.client(dir, lines).contains("[Player] effects: darkness\n[Player] effects: darkness"));
    }

    @Test
    void zoom() throws IOException {
        String out = Host.client(dir, "fov", "press c", "tick", "fov", "scroll 1", "fov", "slot", "scroll -1", "scroll -1", "fov",
                "scroll 1", "scroll 1", "scroll 1", "scroll 1", "scroll 1", "scroll 1", "scroll 1", "scroll 1", "scroll 1", "fov",
                "release c", "tick", "fov", "scroll 1", "slot");
        // Trace: fov is 70 before zoom and 20 once c is held for a tick. One step of 2.5 in gives
        // 17.5, with the slot still 0, and two steps out give 22.5. Nine steps in stop at 2.5.
        // Release restores 70 with smooth camera off, and the next scroll moves the slot from 0 to
        // 8.
        assertTrue(out.contains("[GameRenderer] fov=70.0\n[Options] smoothCamera=false\n[GameRenderer] fov=20.0\n[Options] smoothCamera=true\n"
                + "[GameRenderer] fov=17.5\n[Options] smoothCamera=true\n[Player] slot=0\n[GameRenderer] fov=22.5\n[Options] smoothCamera=true\n"
                + "[GameRenderer] fov=2.5\n[Options] smoothCamera=true\n[GameRenderer] fov=70.0\n[Options] smoothCamera=false\n[Player] slot=8"), out);
        List<String> lines = new ArrayList<>(List.of("press c", "tick"));
        // Forty steps out from 20 would reach 120; the expected 110 is the upper bound.
        for (int i = 0; i < 40; i++) lines.add("scroll -1");
        lines.add("fov");
        assertTrue(Host.client(dir, lines.toArray(String[]::new)).contains("[GameRenderer] fov=110.0"));
        writeConfig("\"smoothCamera\": false", "\"scrollToZoom\": false");
        // With scrollToZoom off, the scroll moves the slot instead and the zoom stays at 20.
        out = Host.client(dir, "press c", "tick", "scroll 1", "fov", "slot");
        assertTrue(out.contains("[GameRenderer] fov=20.0\n[Options] smoothCamera=false\n[Player] slot=8"), out);
    }

    @Test
    void fog() throws IOException {
        String[] kinds = {"nether", "overworld", "end", "water", "lava", "powder_snow"};
        String[] lines = new String[kinds.length];
        for (int i = 0; i < kinds.length; i++) lines[i] = "fog " + kinds[i];
        String out = Host.client(dir, lines);
        for (String kind : kinds) assertTrue(out.contains("[FogRenderer] " + kind + ": " + REMOVED), kind + out);
        writeConfig("\"renderNetherFog\": true", "\"renderOverworldFog\": true", "\"renderEndFog\": true", "\"renderLavaFog\": true",
                "\"renderWaterFog\": true", "\"renderSnowFog\": true");
        out = Host.client(dir, lines);
        // With every fog enabled, no distance is MAX_VALUE any more.
        assertFalse(out.contains(MAX), out);
        assertTrue(out.contains("[FogRenderer] nether: environmentalStart=9.6 environmentalEnd=96.0")
                && out.contains("[FogRenderer] water: environmentalStart=-8.0 environmentalEnd=96.0")
                && out.contains("[FogRenderer] lava: environmentalStart=0.25 environmentalEnd=1.0")
                && out.contains("[FogRenderer] powder_snow: environmentalStart=0.0 environmentalEnd=2.0")
                && out.contains("[FogRenderer] end: environmentalStart=-160.0 environmentalEnd=1024.0"), out);
    }

    @Test
    void blockEntityDistance() throws IOException {
        writeConfig("\"blockEntityRange\": 256");
        assertTrue(Host.client(dir, "blockentity").contains("[ChestRenderer] viewDistance=256"));
        writeConfig("\"manipulateBlockEntityDistance\": false");
        // writeConfig replaces the file, so the range is back to its default here, and 64 is what
        // the renderer gets with the feature off.
        assertTrue(Host.client(dir, "blockentity").contains("[ChestRenderer] viewDistance=64"));
    }

    @Test
    void fullbright() throws IOException {
        // The config screen changes gamma in the same run: 100, then 42 after saving the value,
        // then 1.0 once fullbright is turned off.
        String out = Host.client(dir, "gamma", "modmenu", "set Fullbright Value 42", "save", "gamma", "set Enable Fullbright false", "save", "gamma");
        assertTrue(out.contains("[Options] gamma=100.0") && out.contains("[Options] gamma=42.0") && out.contains("[Options] gamma=1.0"), out);
        writeConfig("\"enableFullBright\": false");
        assertTrue(Host.client(dir, "gamma").contains("[Options] gamma=0.5"));
    }

    @Test
    void configScreen() {
        // Saving applies the changes at once, as the fog and chest lines printed after save show,
        // and also writes them to the file.
        String out = Host.client(dir, "modmenu", "set Render Water Fog true", "set Block Entity Range 128", "save", "fog water", "blockentity");
        for (String line : List.of("[YACLScreen] Survival Fabric Configuration", "category General Settings", "group Gameplay Options",
                "Remove Darkness Effect = true", "Lock Teleport Head Movement = true", "Enable Fullbright = true", "Fullbright Value = 100",
                "group Zoom Options", "Smooth Camera = true", "Initial Zoom Level = 20.0", "Scroll to Zoom = true", "Zoom Step = 2.5",
                "category Rendering Settings", "group Fog Options", "Render Nether Fog = false", "Render Overworld Fog = false",
                "Render End Fog = false", "Render Lava Fog = false", "Render Water Fog = false", "Render Snow Fog = false",
                "group Render Distance Options", "Manipulate Block Entity Distance = true", "Block Entity Range = 512 blocks",
                "[YACLScreen] saved", "[FogRenderer] water: environmentalStart=-8.0", "[ChestRenderer] viewDistance=128")) {
            assertTrue(out.contains(line), line + "\n" + out);
        }
        String saved = Host.read(config());
        assertTrue(saved.contains("\"renderWaterFog\": true") && saved.contains("\"blockEntityRange\": 128"), saved);
    }
}
