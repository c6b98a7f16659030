/*
 * Client-side cache that turns GIF URLs into animations ready to draw, driven from render ticks.
 * Callers poll get(), which registers a URL and returns an animation only once it is READY. At the
 * start of each frame, onRenderTick evicts stale entries, collects finished downloads, uploads one
 * frame of one animation and starts new downloads. Entries move from QUEUED to DOWNLOADING,
 * UPLOADING and READY, and FAILED ones are re-queued by get a minute after failing. Worker threads
 * only run download and hand results back through a Future, while the cache and upload queue have
 * no locking.
 */
package com.elvelix.metawarputils.client;

import com.elvelix.metawarputils.client.pictures.GifAnimation;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GifTextureLoader {
    private static final Logger LOGGER = LogManager.getLogger(GifTextureLoader.class);

    private static final int CONNECT_TIMEOUT_MS = 5_000;
    private static final int READ_TIMEOUT_MS = 5_000;
    private static final int MAX_ACTIVE_LOADS = 2;
    private static final int MAX_CACHE_ENTRIES = 64;

    private static final long RETRY_DELAY_NANOS = TimeUnit.MINUTES.toNanos(1L);
    private static final long CACHE_LIFETIME_NANOS = TimeUnit.MINUTES.toNanos(1L);
    private static final long CLEANUP_INTERVAL_NANOS = TimeUnit.SECONDS.toNanos(1L);

    private static final GifTextureLoader instance = new GifTextureLoader();

    /**
     * Two daemon threads share a queue bounded at 64 tasks. A full queue makes submit throw
     * RejectedExecutionException, which startDownloads turns into a failure.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            MAX_ACTIVE_LOADS,
            MAX_ACTIVE_LOADS,
            0L,
            TimeUnit.MILLISECONDS,
            new ArrayBlockingQueue<>(MAX_CACHE_ENTRIES),
            task -> {
                Thread thread = new Thread(task, "MetaWarpUtils-GifLoader");
                thread.setDaemon(true);
                return thread;
            });

    private final Map<String, Entry> cache = new LinkedHashMap<>();
    private final Deque<Entry> uploadQueue = new ArrayDeque<>();

    /**
     * lastFrameNanos is updated every tick, so time spent paused or without a world is never added
     * to playbackTimeNanos.
     */
    private long lastFrameNanos = System.nanoTime();
    private long lastCleanupNanos = lastFrameNanos;
    private long playbackTimeNanos;

    /**
     * Поток рендеринга: добавляет URL в очередь или возвращает готовую анимацию.
     *
     * @param url адрес GIF-файла
     * @return анимация, если загрузка и загрузка в текстуры уже завершены, иначе null
     */
    public GifAnimation get(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }

        String key = url.trim();
        Entry entry = cache.get(key);
        if (entry == null) {
            // A new URL beyond 64 cached entries is not stored and returns null. It is accepted
            // only after removeUnused frees room.
            if (cache.size() >= MAX_CACHE_ENTRIES) {
                return null;
            }
            entry = new Entry(key);
            cache.put(key, entry);
        }

        long now = System.nanoTime();
        entry.lastUsedNanos = now;

        // Subtracting before comparing keeps the test correct if nanoTime wraps. For example,
        // failing at t sets retryAtNanos to t plus one minute, so a call 59 seconds later keeps
        // FAILED and one at 60 seconds re-queues it.
        if (entry.state == State.FAILED && now - entry.retryAtNanos >= 0L) {
            entry.state = State.QUEUED;
        }

        return entry.state == State.READY ? entry.animation : null;
    }

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        // RenderTickEvent fires for both START and END of a frame; handling only START keeps this
        // work to once per frame.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }

        Minecraft minecraft = Minecraft.func_71410_x();
        long now = System.nanoTime();
        if (minecraft.field_71441_e != null && !minecraft.func_147113_T()) {
            playbackTimeNanos += now - lastFrameNanos;
        }
        lastFrameNanos = now;

        // Leaving the world drops every entry, cancelling downloads and closing animations.
        if (minecraft.field_71441_e == null) {
            clear();
            return;
        }

        // Completed downloads are collected before uploading so they can upload a frame in the
        // same tick. New downloads start last so they use slots freed by this tick's completions.
        removeUnused(now);
        finishDownloads(now);
        uploadNextFrame(now);
        startDownloads(now);
    }

    private void startDownloads(long now) {
        // Entries still uploading count as active too, so with one downloading and one uploading
        // no new download starts.
        int active = 0;
        for (Entry entry : cache.values()) {
            if (entry.state == State.DOWNLOADING || entry.state == State.UPLOADING) {
                active++;
            }
        }

        for (Entry entry : cache.values()) {
            if (active >= MAX_ACTIVE_LOADS) {
                return;
            }
            if (entry.state != State.QUEUED) {
                continue;
            }

            try {
                // State changes only after submit succeeds, so a rejected entry goes straight from
                // QUEUED to FAILED.
                entry.download = executor.submit(() -> download(entry.url));
                entry.state = State.DOWNLOADING;
                active++;
            } catch (RejectedExecutionException exception) {
                fail(entry, exception, now);
            }
        }
    }

    private static GifAnimation download(String url) throws IOException {
        URLConnection connection = openConnection(url);
        try (InputStream stream = connection.getInputStream()) {
            return GifAnimation.read(stream);
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    /**
     * Opens url for reading with the loader's time-outs; pictures are fetched the same way.
     */
    public static URLConnection openConnection(String url) throws IOException {
        URL address = new URL(url);
        String protocol = address.getProtocol();
        // Only http and https are accepted: a file or jar URL fails here with IOException, as does
        // a malformed address from the URL constructor.
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            throw new IOException("Unsupported protocol: " + protocol);
        }
        URLConnection connection = address.openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        return connection;
    }

    private void finishDownloads(long now) {
        for (Entry entry : cache.values()) {
            // isDone is checked first so the get below returns without blocking the render thread.
            if (entry.state != State.DOWNLOADING || !entry.download.isDone()) {
                continue;
            }

            try {
                entry.animation = entry.download.get();
                entry.download = null;
                entry.state = State.UPLOADING;
                uploadQueue.addLast(entry);
            } catch (InterruptedException exception) {
                Thread.currentThread().interrupt();
                fail(entry, exception, now);
                return;
            } catch (ExecutionException exception) {
                // Unwraps the cause so the log shows the download's own error.
                fail(entry, exception.getCause(), now);
            }
        }
    }

    private void uploadNextFrame(long now) {
        // One frame is uploaded per tick across all animations. An unfinished entry goes back to
        // the tail, so A with three frames and B with two upload as A, B, A, B, A.
        Entry entry = uploadQueue.pollFirst();
        if (entry == null) {
            return;
        }

        try {
            entry.animation.uploadNextFrame();
            if (entry.animation.isReady()) {
                entry.state = State.READY;
            } else {
                uploadQueue.addLast(entry);
            }
        } catch (RuntimeException exception) {
            fail(entry, exception, now);
        }
    }

    /**
     * fail and release change only the entry and the upload queue, not the cache map, so callers
     * may use them while iterating the cache.
     */
    private void fail(Entry entry, Throwable cause, long now) {
        release(entry);
        entry.state = State.FAILED;
        entry.retryAtNanos = now + RETRY_DELAY_NANOS;
        LOGGER.warn("Не удалось загрузить GIF: " + entry.url, cause);
    }

    private void removeUnused(long now) {
        // Runs at most once per second. Entries not requested through get for a minute are
        // released and removed through the iterator.
        if (now - lastCleanupNanos < CLEANUP_INTERVAL_NANOS) {
            return;
        }
        lastCleanupNanos = now;

        Iterator<Entry> iterator = cache.values().iterator();
        while (iterator.hasNext()) {
            Entry entry = iterator.next();
            if (now - entry.lastUsedNanos >= CACHE_LIFETIME_NANOS) {
                release(entry);
                iterator.remove();
            }
        }
    }

    private void clear() {
        for (Entry entry : cache.values()) {
            release(entry);
        }
        cache.clear();
        uploadQueue.clear();
    }

    private void release(Entry entry) {
        // Does not change state; callers either set FAILED or drop the entry.
        uploadQueue.remove(entry);

        if (entry.download != null) {
            // Cancelling interrupts a running download, and purge then drops cancelled tasks still
            // waiting in the bounded queue so they stop taking its space.
            entry.download.cancel(true);
            entry.download = null;
            executor.purge();
        }
        if (entry.animation != null) {
            entry.animation.close();
            entry.animation = null;
        }
    }

    private GifTextureLoader() {
    }

    public static GifTextureLoader getInstance() {
        return instance;
    }

    /**
     * A shared clock that excludes paused time and time without a world.
     */
    public long getPlaybackTimeNanos() {
        return playbackTimeNanos;
    }

    public static class Entry {
        public Entry(String url) {
            this.url = url;
        }

        private final String url;
        private State state = State.QUEUED;
        private long lastUsedNanos;
        private long retryAtNanos;
        private Future<GifAnimation> download;
        private GifAnimation animation;
    }

    private enum State {
        QUEUED,
        DOWNLOADING,
        UPLOADING,
        READY,
        FAILED
    }
}
