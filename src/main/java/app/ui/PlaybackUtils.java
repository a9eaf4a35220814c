/*
 * Static helpers for a media playback stack, plus an abstract decode entry point. One group checks
 * and builds HTTP header lists: headersOf runs every name/value pair through checkHeaderName and
 * checkHeaderValue. Another group reads packed bit fields, and skipSliceHeader relies on
 * readExpGolombCode for its entry count. emitSamplesInRange walks a SegmentIndex and hands chunks
 * to a ChunkSink through emitChunk, while log and appendDiagnosticLog share the static logFile.
 * The remaining helpers drain a deadline-ordered SegmentNode queue, rate AVC decoder performance
 * points, merge DRM init data and format colors.
 */
package app.ui;

import android.graphics.Color;
import android.media.MediaCodecInfo;

import bits.BitReader;
import checks.Preconditions;
import codec.CodecFilter;
import codec.CodecSelector;
import codec.DecoderInfo;
import codec.DecoderQueryException;
import com.bumptech.glide.StateChecks;
import common.PerformanceProbe;
import decoder.DecoderInput;
import drm.DrmInitData;
import encoding.Utf8;
import http.Headers;
import lists.DecoderInfoList;
import media.DecodeResult;
import media.FormatBuilder;
import media.FormatHolder;
import media.Mime;
import ranges.Progressions;
import results.WrappedError;
import segments.Chunk;
import segments.SeekPosition;
import segments.SegmentIndex;
import time.Durations;
import timeouts.SegmentNode;
import util.ChunkSink;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class PlaybackUtils {
    public static boolean loggingEnabled;
    /**
     * Destination of appendDiagnosticLog; while it is null, every log call writes nothing.
     */
    public static File logFile;

    // Waits for the next node whose deadline has passed; returns HEAD after an idle wait with no nodes queued.
    public static SegmentNode dequeueNode() throws InterruptedException {
        SegmentNode head = SegmentNode.HEAD;
        Preconditions.checkNotNull(head);
        SegmentNode node = head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            SegmentNode.condition.await(SegmentNode.WAIT_MILLIS, TimeUnit.MILLISECONDS);
            SegmentNode headAfterWait = SegmentNode.HEAD;
            Preconditions.checkNotNull(headAfterWait);
            // Returns null, meaning call again, when a node arrived during the wait or the wait
            // ended before TIMEOUT_NANOS elapsed; HEAD comes back only after a full idle timeout
            // with the queue still empty.
            if (headAfterWait.next != null || System.nanoTime() - startNanos < SegmentNode.TIMEOUT_NANOS) {
                return null;
            }
            return SegmentNode.HEAD;
        }
        // Only head.next is examined, so the earliest deadline must sit first; a node due in
        // 2,000,000 ns makes this call wait up to that long and return null rather than the node.
        long waitNanos = node.expiresAt - System.nanoTime();
        if (waitNanos > 0) {
            SegmentNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        SegmentNode currentHead = SegmentNode.HEAD;
        Preconditions.checkNotNull(currentHead);
        // Unlinks the expired node from the front and clears its next pointer, so the returned
        // node no longer references the rest of the queue.
        currentHead.next = node.next;
        node.next = null;
        return node;
    }

    public static void checkHeaderName(String name) {
        // Names must be non-empty and hold only characters from '!' through '~'; a space, a
        // control character or any non-ASCII character is rejected, so "Content Type" fails at
        // index 7 with code 0x20.
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char c = name.charAt(i);
            if ('!' > c || c >= '\u007f') {
                String message = Durations.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(c), Integer.valueOf(i), name);
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    public static void checkHeaderValue(String value, String name) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            // Values accept tab plus everything from space through '~', so unlike names they may
            // contain spaces; an empty value passes because the loop never runs.
            if (c != '\t' && (' ' > c || c >= '\u007f')) {
                String message = Durations.format("Unexpected char %#04x at %d in %s value", Integer.valueOf(c), Integer.valueOf(i), name);
                // For names that Durations.isSensitiveHeader flags, the offending value is left
                // out of the exception text.
                if (!Durations.isSensitiveHeader(name)) {
                    message = message + ": " + value;
                }
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    public static byte toByte(long value) {
        // The condition handed to checkArgument holds only for 0 through 255; the cast then keeps the low
        // eight bits, so 200 becomes the byte -56.
        StateChecks.checkArgument((value >> 8) == 0, "out of range: %s", value);
        return (byte) value;
    }

    public static boolean objectsEqual(Object first, Object second) {
        // Identity covers two nulls; otherwise equals is called on the first argument, so a null
        // first argument with a non-null second compares unequal.
        return first == second || (first != null && first.equals(second));
    }

    // Returns 2 if an AVC decoder covers the probe's performance point, 1 if it reports points but none match, else 0.
    public static int queryVideoPerformanceLevel(boolean secure) {
        try {
            FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.mimeType = Mime.of("video/avc");
            FormatHolder formatHolder = new FormatHolder(formatBuilder);
            if (formatHolder.format != null) {
                // The secure flag is passed through to CodecSelector, so secure and non-secure
                // queries can give different answers.
                DecoderInfoList decoderInfos = CodecSelector.getDecoderInfos(CodecFilter.DEFAULT, formatHolder, secure, false);
                for (int i = 0; i < decoderInfos.size; i++) {
                    if (((DecoderInfo) decoderInfos.get(i)).codecInfo != null) {
                        MediaCodecInfo.VideoCapabilities videoCapabilities = ((DecoderInfo) decoderInfos.get(i)).codecInfo.getVideoCapabilities();
                        if (videoCapabilities != null) {
                            List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints = videoCapabilities.getSupportedPerformancePoints();
                            // The first decoder that reports any performance points decides the
                            // result; later decoders are never examined once this branch is
                            // reached.
                            if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                                PerformanceProbe.prepare();
                                MediaCodecInfo.VideoCapabilities.PerformancePoint currentPoint = PerformanceProbe.currentPoint();
                                for (int pointIndex = 0; pointIndex < supportedPerformancePoints.size(); pointIndex++) {
                                    if (supportedPerformancePoints.get(pointIndex).covers(currentPoint)) {
                                        return 2;
                                    }
                                }
                                return 1;
                            }
                        }
                    }
                }
            }
        } catch (DecoderQueryException ignored) {
        }
        // A failed decoder query falls through to 0, the same answer as having no usable
        // capability data.
        return 0;
    }

    public static synchronized void log(long value, String message) {
        // Lines take the form "<millis> <message> <value>"; the lock is the class, so it orders
        // only calls made through this method.
        appendDiagnosticLog(System.currentTimeMillis() + " " + message + " " + value + "\n");
    }

    public static long doubleToMantissaBits(double value) {
        // isNormalExponent rejects only exponents above 1023, which Math.getExponent reports for
        // NaN and infinities; zero and subnormals still pass.
        StateChecks.checkCondition("not a normal value", isNormalExponent(value));
        int exponent = Math.getExponent(value);
        long mantissa = Double.doubleToRawLongBits(value) & 4503599627370495L;
        // Math.getExponent gives -1023 for zero and subnormal values, which take the shifted
        // stored bits; every other value gets the extra high bit ORed in.
        return exponent == -1023 ? mantissa << 1 : mantissa | 4503599627370496L;
    }

    public static boolean isNormalExponent(double value) {
        return Math.getExponent(value) <= 1023;
    }

    public static Headers headersOf(String... namesAndValues) {
        // An odd count means a name without a value, such as ("Accept") alone.
        if (namesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
        // The varargs array is cloned, so the encoding and the checks below never alter the
        // caller's array.
        String[] entries = (String[]) namesAndValues.clone();
        for (int i = 0; i < entries.length; i++) {
            String entry = entries[i];
            if (entry == null) {
                throw new IllegalArgumentException("Headers cannot be null");
            }
            entries[i] = Utf8.encode(entry).toString();
        }
        // The loop visits indices 0, 2, 4 and so on, and stops only when index equals last, so
        // last must be the even index of the final name; a negative result means there are no
        // pairs and the checks are skipped.
        int last = Progressions.last(0, entries.length - 1, 2);
        if (last >= 0) {
            int index = 0;
            while (true) {
                String name = entries[index];
                String value = entries[index + 1];
                checkHeaderName(name);
                checkHeaderValue(value, name);
                if (index == last) {
                    break;
                }
                index += 2;
            }
        }
        return new Headers(entries);
    }

    public static void emitChunk(SegmentIndex segmentIndex, int index, ChunkSink chunkSink) {
        // Chunk i spans from timeAt(i) to timeAt(i + 1) and carries the samples keyed at its start
        // time; boundaries at 0 and 5000 give a chunk of duration 5000.
        long startTime = segmentIndex.timeAt(index);
        List samples = segmentIndex.samplesAt(startTime);
        // A boundary with no samples produces nothing, which also lets the last index through
        // without the exception below.
        if (samples.isEmpty()) {
            return;
        }
        // The last boundary has no successor to end a chunk, so reaching it with samples is
        // treated as an illegal state.
        if (index == segmentIndex.size() - 1) {
            throw new IllegalStateException();
        }
        long duration = segmentIndex.timeAt(index + 1) - segmentIndex.timeAt(index);
        // Zero or negative spans, from repeated or out-of-order times, are dropped.
        if (duration > 0) {
            chunkSink.accept(new Chunk(startTime, duration, samples));
        }
    }

    public static int readExpGolombCode(BitReader bitReader, int firstBits, int secondBits, int thirdBits) {
        // Widths are kept at 31 or below so that 1 << bits stays a positive int.
        StateChecks.checkArgument(Math.max(Math.max(firstBits, secondBits), thirdBits) <= 31);
        // An all-ones value in a field acts as an escape. With widths 5, 8 and 16, reading 31 and
        // then 255 gives 286 plus the next 16 bits, while reading 12 first returns 12.
        int firstMax = (1 << firstBits) - 1;
        int secondMax = (1 << secondBits) - 1;
        StateChecks.checkedAdd(StateChecks.checkedAdd(firstMax, secondMax), 1 << thirdBits);
        // Each stage returns -1 instead of reading when too few bits remain, so callers must
        // handle -1 before using the value.
        if (bitReader.bitsLeft() < firstBits) {
            return -1;
        }
        int value = bitReader.readBits(firstBits);
        if (value == firstMax) {
            if (bitReader.bitsLeft() < secondBits) {
                return -1;
            }
            int secondValue = bitReader.readBits(secondBits);
            value += secondValue;
            if (secondValue == secondMax) {
                if (bitReader.bitsLeft() < thirdBits) {
                    return -1;
                }
                return value + bitReader.readBits(thirdBits);
            }
        }
        return value;
    }

    public static DrmInitData mergeDrmInitData(DrmInitData drmInitData, String[] keys, Map map) {
        // With no existing data, a single key returns the map's entry itself, an empty key array
        // returns null, and several keys build a fresh DrmInitData.
        if (drmInitData == null) {
            if (keys == null) {
                return null;
            }
            if (keys.length == 1) {
                return (DrmInitData) map.get(keys[0]);
            }
            // Reached only when keys is empty, since null and single-key arrays returned above.
            if (keys.length <= 1) {
                return drmInitData;
            }
            drmInitData = new DrmInitData();
            int length = keys.length;
            for (int i = 0; i < length; i++) {
                drmInitData.put((DrmInitData) map.get(keys[i]));
            }
        } else {
            // Existing data is updated in place with each mapped entry and then returned, so the
            // caller's object changes.
            if (keys != null && keys.length == 1) {
                drmInitData.put((DrmInitData) map.get(keys[0]));
                return drmInitData;
            }
            if (keys == null || keys.length <= 1) {
                return drmInitData;
            }
            for (String key : keys) {
                drmInitData.put((DrmInitData) map.get(key));
            }
        }
        return drmInitData;
    }

    public static void skipPictureFlags(BitReader bitReader) {
        // Fixed 3-bit and 8-bit fields come first, then two presence flags; with both flags set,
        // the call consumes 3 + 8 + 2 + 5 + 6 = 24 bits.
        bitReader.skipBits(3);
        bitReader.skipBits(8);
        boolean hasFirstField = bitReader.readBoolean();
        boolean hasSecondField = bitReader.readBoolean();
        if (hasFirstField) {
            bitReader.skipBits(5);
        }
        if (hasSecondField) {
            bitReader.skipBits(6);
        }
    }

    public static void skipSliceHeader(BitReader bitReader) {
        // A 2-bit mode selects the layout: mode 0 is a fixed 6-bit body, and mode 3 ends right
        // after the entry count.
        int mode = bitReader.readBits(2);
        if (mode == 0) {
            bitReader.skipBits(6);
            return;
        }
        // The count is read with widths 5, 8 and 16 and then incremented, so a -1 from a short
        // buffer becomes 0 entries.
        int count = readExpGolombCode(bitReader, 5, 8, 16) + 1;
        if (mode == 1) {
            // Mode 1 entries are 7 bits each, so 3 entries skip 21 bits.
            bitReader.skipBits(count * 7);
            return;
        }
        if (mode == 2) {
            boolean extended = bitReader.readBoolean();
            // The extended flag widens the fields and drops the scaling. Extended entries use
            // 7-bit values and 8-bit angles as read; the others use 5-bit values and 6-bit angles
            // multiplied by 5, so a raw angle of 36 means 180.
            int multiplier = extended ? 1 : 5;
            int valueBits = extended ? 7 : 5;
            int angleBits = extended ? 8 : 6;
            for (int entry = 0; entry < count; entry++) {
                int angle;
                if (!bitReader.readBoolean()) {
                    // The && short-circuits, so the value field is read only when the 2-bit field
                    // equals 3; reordering these reads would misalign the stream.
                    if (bitReader.readBits(2) == 3 && bitReader.readBits(valueBits) * multiplier != 0) {
                        bitReader.skipBit();
                    }
                    angle = bitReader.readBits(angleBits) * multiplier;
                    if (angle != 0 && angle != 180) {
                        bitReader.skipBit();
                    }
                    bitReader.skipBit();
                } else {
                    // A set leading flag means a fixed 7-bit entry whose angle counts as 0.
                    bitReader.skipBits(7);
                    angle = 0;
                }
                // A flagged entry at an angle other than 0 or 180 consumes the following entry as well.
                if (angle != 0 && angle != 180 && bitReader.readBoolean()) {
                    entry++;
                }
            }
        }
    }

    public static final void throwIfFailed(Object failure) {
        // Anything other than a WrappedError, including null, returns normally; the wrapped cause
        // is thrown as is, even when it is a checked exception.
        if (failure instanceof WrappedError) throw rethrowUnchecked(((WrappedError) failure).cause);
    }

    public static String toRgbaString(int color) {
        // Alpha becomes a fraction of 255, so 0x80FF0000 has alpha 128 / 255 and yields
        // "rgba(255,0,0,0.502)".
        Object[] args = {Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0d};
        // Locale.US keeps the decimal separator a period whatever the device locale.
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", args);
    }

    public static void emitSamplesInRange(SegmentIndex segmentIndex, SeekPosition seekPosition, ChunkSink chunkSink) {
        int index;
        boolean emittedPartial;
        long startTime = seekPosition.timeUs;
        // The special value -9223372036854775807L starts from boundary 0 and skips the partial
        // chunk.
        if (startTime == -9223372036854775807L) {
            index = 0;
        } else {
            // When indexOf returns -1, index becomes size, so the forward pass emits nothing and
            // only the flagged pass below can emit.
            index = segmentIndex.indexOf(startTime);
            if (index == -1) {
                index = segmentIndex.size();
            }
            // If the preceding boundary equals the start time exactly, the walk begins at that
            // boundary so its chunk is emitted whole.
            if (index > 0 && segmentIndex.timeAt(index - 1) == startTime) {
                index--;
            }
        }
        if (startTime == -9223372036854775807L || index >= segmentIndex.size()) {
            emittedPartial = false;
        } else {
            List samples = segmentIndex.samplesAt(startTime);
            long nextTime = segmentIndex.timeAt(index);
            // A partial chunk runs from the start time up to the next boundary; with boundaries 0,
            // 10, 20, 30 and index 2 for a start of 15, it covers 15 to 20.
            if (!samples.isEmpty() && seekPosition.timeUs < nextTime) {
                chunkSink.accept(new Chunk(seekPosition.timeUs, nextTime - seekPosition.timeUs, samples));
                emittedPartial = true;
            } else {
                emittedPartial = false;
            }
        }
        for (int current = index; current < segmentIndex.size(); current++) {
            emitChunk(segmentIndex, current, chunkSink);
        }
        // With the flag set, the earlier chunks come after the rest. In the example, index drops
        // to 1, chunk 0 to 10 is emitted, and then 10 to 15 closes the gap before the start time.
        if (seekPosition.flag) {
            if (emittedPartial) {
                index--;
            }
            for (int current = 0; current < index; current++) {
                emitChunk(segmentIndex, current, chunkSink);
            }
            if (emittedPartial) {
                List samples = segmentIndex.samplesAt(startTime);
                long chunkStart = segmentIndex.timeAt(index);
                long chunkDuration = startTime - segmentIndex.timeAt(index);
                chunkSink.accept(new Chunk(chunkStart, chunkDuration, samples));
            }
        }
    }

    public static void appendDiagnosticLog(String message) {
        File file = logFile;
        if (file == null) {
            return;
        }
        try {
            // Keeps one previous log once the current one grows past 32 KiB.
            if (file.length() > 32768) {
                File previousFile = new File(logFile.getParentFile(), "playback-diagnostics.previous.log");
                if (previousFile.exists()) {
                    previousFile.delete();
                }
                // The rename moves the full file aside, so the writer below starts a new one at
                // the same path.
                logFile.renameTo(previousFile);
            }
            // Append mode adds to the file, try-with-resources closes the writer, and any
            // IOException silently drops the message.
            try (FileWriter fileWriter = new FileWriter(logFile, true)) {
                fileWriter.write(message);
            }
        } catch (IOException ignored) {
        }
    }

    public DecodeResult decode(DecoderInput input) {
        ByteBuffer byteBuffer = input.outputBytes;
        // The condition handed to checkArgument asks for a buffer at position 0 whose backing array starts
        // at offset 0, so decodeBuffer can index the array from 0.
        StateChecks.checkArgument(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        return decodeBuffer(input, byteBuffer);
    }

    public abstract DecodeResult decodeBuffer(DecoderInput input, ByteBuffer buffer);

    // Throws the given throwable without requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic type erasure makes the cast unchecked, so any Throwable is thrown without a
        // throws clause; the RuntimeException return type lets callers write throw to end control
        // flow.
        throw (T) thrown;
    }
}
