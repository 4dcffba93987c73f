package wtf.hak.survivalfabric;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in server or client in a new JVM, as the README's start command does, with the
 * Fabric Loader stand-in as Java agent, feeds it input lines and returns what it printed.
 */
public final class Host {

    private Host() {
    }

    public static String server(Path dir, String... lines) {
        return run(dir, "server", "net.minecraft.server.Main", lines);
    }

    public static String client(Path dir, String... lines) {
        return run(dir, "client", "net.minecraft.client.main.Main", lines);
    }

    static String run(Path dir, String side, String mainClass, String... lines) {
        String classPath = System.getProperty("java.class.path");
        String agent = null;
        for (String entry : classPath.split(File.pathSeparator)) {
            if (entry.contains("survivalfabric-stubs")) agent = entry;
        }
        try {
            Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-javaagent:" + agent, "-Dfabric.side=" + side, "-cp", classPath, mainClass)
                    .directory(dir.toFile()).redirectErrorStream(true).start();
            process.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
            process.getOutputStream().close();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor(60, TimeUnit.SECONDS);
            return output;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
