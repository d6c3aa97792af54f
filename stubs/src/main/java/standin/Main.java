// Stand-in host: the server console (start, 20 ticks a second, commands from standard input, stop).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * Usage: {@code standin.Main [folder] [--client]}. The folder (default: the working directory)
 * holds config/ and world/. Each line read is a command; {@code stop} or the end of input stops.
 * Replies print as plain text; failures (red in game) print in red on a terminal and with a
 * "[RED] " prefix otherwise, so piped output still shows them.
 */
public final class Main {
    private static final String STOP = "stop";
    private static final long TICK_NANOS = 50_000_000L; // 20 ticks a second

    private Main() {}

    public static void main(String[] args) throws InterruptedException {
        Path folder = Path.of(".");
        boolean client = false;
        for (String a : args) {
            if (a.equals("--client")) client = true;
            else folder = Path.of(a);
        }
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        boolean ansi = System.console() != null;
        Server server = Server.start(folder, client);

        // The reader only queues lines; the tick thread runs them between ticks.
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                // a broken console ends the input as EOF does
            }
            lines.add(STOP);
        }, "console");
        reader.setDaemon(true);
        reader.start();

        long next = System.nanoTime();
        loop:
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) continue;
                if (line.equals(STOP) || line.equals("/" + STOP)) break loop;
                for (Component reply : server.runCommand(line)) print(out, reply, ansi);
            }
            server.tick();
            next += TICK_NANOS;
            long wait = next - System.nanoTime();
            // Behind schedule (a slow tick) catches up at once, as the vanilla loop does.
            if (wait > 0) TimeUnit.NANOSECONDS.sleep(wait);
        }
        server.stop();
        System.exit(0);
    }

    private static void print(PrintStream out, Component reply, boolean ansi) {
        String text = reply.getString();
        if (reply.getColor() != ChatFormatting.RED) out.println(text);
        else out.println(ansi ? "\u001b[31m" + text + "\u001b[0m" : "[RED] " + text);
    }
}
