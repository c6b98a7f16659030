/*
 * Decodes a GIF into per-frame images and then turns them into OpenGL textures, one per call, so
 * the upload cost is spread out. read builds the instance with every frame image pending and an
 * array of cumulative frame end times. read can run on any thread and stops on interruption.
 * uploadNextFrame must be called from the thread holding the GL context until isReady is true.
 * getTexture then maps elapsed time onto a frame, and close frees the uploaded textures and leaves
 * the object permanently not ready.
 */
package com.elvelix.metawarputils.client.pictures;

import com.elvelix.metawarputils.client.GifDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.lwjgl.opengl.GL11;

public class GifAnimation implements AutoCloseable {
    private static final int DEFAULT_FRAME_DELAY_MS = 100; // Стандартная задержка в 100 мс для GIF

    private final int width; // Ширина анимации
    private final int height; // Высота анимации
    private final List<ImageTexture> pendingFrames; // Кадры для загрузки
    private final int[] textures; // Текстуры для каждого кадра
    private final long[] frameEnds; // Время окончания каждого кадра
    private final long durationNanos; // Общая продолжительность анимации в наносекундах
    private int uploadedFrames; // Количество загруженных кадров
    private boolean closed; // Флаг закрытия ресурсов

    public static GifAnimation read(InputStream stream) throws IOException {
        GifDecoder decoder = new GifDecoder();
        if (decoder.read(stream) != 0 || decoder.getFrameCount() == 0) {
            throw new IOException("Не удалось декодировать GIF");
        }
        // Подготовка данных для анимации
        int count = decoder.getFrameCount();
        List<ImageTexture> frames = new ArrayList<>(count);
        long[] frameEnds = new long[count];
        long duration = 0;

        // Each frame end is the running sum of the delays in nanoseconds, and a delay of 0 or less
        // is replaced by 100 ms. For example, delays of 50, 0 and 200 ms give frame ends of 50,
        // 150 and 350 ms, and a total of 350 ms.
        for (int index = 0; index < count; index++) {
            // Checked once per frame, so a cancelled load stops before converting the remaining
            // frames.
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException("Загрузка GIF отменена");
            }
            // Преобразуем каждый кадр в текстуру
            frames.add(ImageTexture.fromImage(decoder.getFrame(index)));

            // Установка задержки для кадра (в миллисекундах, преобразуем в наносекунды)
            int delay = decoder.getDelay(index);
            duration += TimeUnit.MILLISECONDS.toNanos(delay > 0 ? delay : DEFAULT_FRAME_DELAY_MS);
            frameEnds[index] = duration; // Время окончания текущего кадра
        }

        // Использование первого кадра для определения размеров
        ImageTexture first = frames.get(0);
        // The textures array starts out all zeros, and close relies on that to skip frames that
        // were never uploaded.
        return new GifAnimation(first.getWidth(), first.getHeight(), frames, new int[count], frameEnds, duration);
    }

    public void uploadNextFrame() {
        if (closed || isReady()) {
            return; // Если ресурсы закрыты или анимация загружена, выходим
        }

        // Only one frame is uploaded per call. Its pending slot is nulled straight away, so the
        // image is no longer referenced from the list while the other frames wait.
        textures[uploadedFrames] = pendingFrames.get(uploadedFrames).upload(GL11.GL_NEAREST);
        pendingFrames.set(uploadedFrames, null);
        uploadedFrames++; // Увеличиваем счетчик загруженных кадров

        if (isReady()) {
            pendingFrames.clear(); // Очищаем список ожидающих кадров
        }
    }

    public boolean isReady() {
        // Stays false after close, even though the counter may already equal the frame count.
        return !closed && uploadedFrames == textures.length;
    }

    public int getTexture(long elapsedNanos) {
        if (!isReady()) {
            return -1; // Возвращаем -1, если анимация не загружена
        }

        // floorMod keeps the position between 0 and duration minus 1 for any elapsed value,
        // including negative ones. Searching for position + 1 gives each frame the range up to,
        // but not including, its end. With ends at 50 and 150 ms, a position of 50 ms minus 1 ns
        // is found at index 0. A position of exactly 50 ms misses, returns -2 and maps to frame 1.
        long position = Math.floorMod(elapsedNanos, durationNanos); // Вычисляем позицию в анимации
        int index = Arrays.binarySearch(frameEnds, position + 1); // Находим индекс нужного кадра
        return textures[index >= 0 ? index : -index - 1]; // Возвращаем текстуру текущего кадра
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        pendingFrames.clear();
        // Zero entries are skipped, which covers frames not yet uploaded when close runs partway
        // through loading.
        for (int texture : textures) {
            if (texture != 0) {
                GL11.glDeleteTextures(texture); // Удаляем текстуры из OpenGL
            }
        }
        Arrays.fill(textures, 0); // Обнуляем массив текстур
    }

    private GifAnimation(int width, int height, List<ImageTexture> pendingFrames, int[] textures, long[] frameEnds, long durationNanos) {
        this.width = width;
        this.height = height;
        this.pendingFrames = pendingFrames;
        this.textures = textures;
        this.frameEnds = frameEnds;
        this.durationNanos = durationNanos;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
