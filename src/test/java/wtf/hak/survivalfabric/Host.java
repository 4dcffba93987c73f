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
        return run(dir, "-Dfabric.side=server", "net.minecraft.server.Main", lines);
    }

    /** A data run of the server side, as the README's data command starts it. */
    public static String data(Path dir) {
        return run(dir, "-Dfabric-api.datagen=true", "net.minecraft.server.Main");
    }

    public static String client(Path dir, String... lines) {
        return run(dir, "-Dfabric.side=client", "net.minecraft.client.main.Main", lines);
    }

    static String run(Path dir, String property, String mainClass, String... lines) {
        String classPath = System.getProperty("java.class.path");
        String agent = null;
        for (String entry : classPath.split(File.pathSeparator)) {
            if (entry.contains("survivalfabric-stubs")) agent = entry;
        }
        try {
            Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-javaagent:" + agent, "-Dfile.encoding=UTF-8", property, "-cp", classPath, mainClass)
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
