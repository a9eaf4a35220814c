/*
 * Runs one of several small callbacks chosen by the int mode fixed at construction. Each interface
 * method switches on that mode and falls to a default branch for any value it does not list. The
 * branches cover forwarding audio-output events to a renderer's event dispatcher or wakeup
 * listener, choosing extractors, releasing resources, and mapping single items. The mapping
 * branches include converting a caption to and from a Bundle. Two mapping branches (5 and 8) build
 * a fresh mode-10 instance and use it to turn timed entries into their values. Only resolve
 * ignores the mode: it looks up a host and keeps its IPv4 addresses.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import checks.Preconditions;
import collect.FixedList;
import collect.Transforms;
import collections.ArrayCollection;
import collections.EmptyItems;
import com.bumptech.glide.StateChecks;
import container.ContainerExtractor;
import container.ContainerTrack;
import core.PlayerImpl;
import engine.BaseRenderer;
import engine.WakeupListener;
import extractor.Extractor;
import extractor.ExtractorFactory;
import frame.FrameExtractor;
import lists.ListFactory;
import listeners.RendererCallbacks;
import mapping.Mapper;
import media.PendingResource;
import media.PlaybackSnapshot;
import media.SnapshotSource;
import model.LabeledValue;
import model.TimedEntry;
import net.HostResolver;
import packet.PacketExtractor;
import segment.SegmentExtractor;
import stream.StreamExtractor;
import subtitle.SubtitleParsers;
import subtitle.TimedSample;
import text.AnnotationSpan;
import text.Caption;
import text.EmphasisSpan;
import text.SpanBundles;
import text.SpeakerSpan;
import text.UprightTextSpan;
import util.EventHandler;
import util.Media3Info;
import util.ReleaseCallback;

public final class MultiTaskHandler implements EventHandler, Mapper, ReleaseCallback, HostResolver, ExtractorFactory {

    /**
     * Selects the branch in every switch below; the same value has to suit whichever interface the
     * instance is handed to, e.g. 17 picks StreamExtractor in createExtractors and would fall to
     * the default branch in apply.
     */
    public final int mode;

    public MultiTaskHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Modes 0 to 3 expect an OutputCallback and act only if that callback still equals its
     * output's activeCallback, so events from a replaced callback are dropped; any other mode
     * expects an OutputEvent.
     */
    @Override
    public void handleEvent(Object event) {
        switch (this.mode) {
            case 0:
                OutputCallback callback = (OutputCallback) event;
                AudioOutput output = callback.output;
                if (callback.equals(output.activeCallback) && output.listener != null) {
                    OutputConfig config = output.config;
                    int bytesPerFrame = config.bytesPerFrame;
                    // Stays at this sentinel when the frame size is unknown (-1), so the buffer
                    // duration is only computed for a known frame size.
                    long bufferDurationUs = -9223372036854775807L;
                    if (bytesPerFrame != -1) {
                        // Frames are whole buffer bytes divided by bytes per frame, e.g. a
                        // 88200-byte buffer at 4 bytes per frame gives 22050 frames, which are
                        // then converted to microseconds using the track's sample rate.
                        long frames = ((BufferInfo) config.bufferInfo).bufferSize / bytesPerFrame;
                        AudioTrackHolder track = output.track;
                        track.getClass();
                        bufferDurationUs = Media3Info.sampleCountToDurationUs(track.audioTrack.getSampleRate(), frames);
                    }
                    // Milliseconds since the output last recorded a feed, measured on the same
                    // elapsed-realtime clock as lastFeedElapsedMs.
                    long elapsedMs = SystemClock.elapsedRealtime() - output.lastFeedElapsedMs;
                    Holder listener = output.listener;
                    BufferInfo bufferInfo = (BufferInfo) output.config.bufferInfo;
                    long bufferDurationMs = Media3Info.usToMs(bufferDurationUs);
                    EventDispatcher dispatcher = ((AudioRenderer) listener.value).eventDispatcher;
                    Handler handler = dispatcher.handler;
                    // With no handler on the dispatcher the event is silently dropped rather than
                    // delivered on the calling thread.
                    if (handler != null) {
                        handler.post(new DispatchEvent(dispatcher, bufferInfo.bufferSize, bufferDurationMs, elapsedMs));
                    }
                    break;
                }
                break;
            case 1:
                OutputCallback callback2 = (OutputCallback) event;
                callback2.getClass();
                // The static release counter is decremented before the listener check, so it drops
                // even when no renderer is listening.
                AudioOutput.releasingCount.getAndDecrement();
                Holder listener2 = callback2.output.listener;
                if (listener2 != null) {
                    ReleaseEvent releaseEvent = new ReleaseEvent();
                    EventDispatcher dispatcher2 = ((AudioRenderer) listener2.value).eventDispatcher;
                    Handler handler2 = dispatcher2.handler;
                    if (handler2 != null) {
                        // The posted event carries the release event and the code 3; the break
                        // only skips the fall-out path, which also ends the switch.
                        handler2.post(new DispatchEvent(dispatcher2, releaseEvent, 3));
                        break;
                    }
                }
                break;
            case 2:
                OutputCallback callback3 = (OutputCallback) event;
                AudioOutput output3 = callback3.output;
                if (callback3.equals(output3.activeCallback)) {
                    Holder listener3 = output3.listener;
                    // The wakeup reaches the renderer only when the callback is active, a listener
                    // exists and wakeups are enabled on this output; a null wakeup listener simply
                    // ends the branch.
                    if (listener3 != null && output3.wakeupEnabled) {
                        WakeupListener wakeupListener = ((AudioRenderer) listener3.value).wakeupListener;
                        if (wakeupListener != null) {
                            wakeupListener.onWakeup();
                        }
                        break;
                    }
                }
                break;
            case 3:
                OutputCallback callback4 = (OutputCallback) event;
                AudioOutput output4 = callback4.output;
                // Records that a drain requested on this output has been observed; a callback that
                // is no longer active, or a drain that was not requested, leaves the flag
                // untouched.
                if (callback4.equals(output4.activeCallback) && output4.drainRequested) {
                    output4.drainObserved = true;
                    break;
                }
                break;
            default:
                Holder listener4 = ((OutputEvent) event).output.listener;
                if (listener4 != null) {
                    BaseRenderer renderer = (AudioRenderer) listener4.value;
                    RendererCallbacks callbacks;
                    // The renderer's callbacks reference is read under its lock so a concurrent
                    // change is seen whole; the check on its target happens after the lock is
                    // released.
                    synchronized (renderer.lock) {
                        callbacks = renderer.callbacks;
                    }
                    if (callbacks != null) {
                        // getClass() only forces a NullPointerException when the target is null;
                        // nothing else is done with it.
                        callbacks.target.getClass();
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Throws UnknownHostException when the lookup fails, when the platform lookup throws
     * NullPointerException, or when no IPv4 address is found; IPv6 results are dropped.
     */
    @Override
    public List resolve(String hostname) {
        try {
            ArrayList arrayList = new ArrayList();
            // A null hostname fails here, before any lookup is attempted.
            Preconditions.checkParameterNotNull(hostname, "hostname");
            List resolved;
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                Preconditions.checkValueNotNull(allByName, "getAllByName(hostname)");
                int length = allByName.length;
                // No results give the shared empty list, one gives a single-element list, and more
                // are copied into a new ArrayList; all three are only iterated below.
                resolved = length != 0
                        ? length != 1 ? new ArrayList<>(new ArrayCollection(allByName, false)) : ListFactory.listOf(allByName[0])
                        : EmptyItems.INSTANCE;
            } catch (NullPointerException e) {
                // A NullPointerException from the platform lookup is reported as an
                // UnknownHostException that keeps the original as its cause, so callers only need
                // to handle one exception type.
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
            // Only IPv4 addresses are returned.
            for (InetAddress inetAddress : (List<InetAddress>) resolved) {
                if (inetAddress instanceof Inet4Address) {
                    arrayList.add(inetAddress);
                }
            }
            // For example a host resolving only to IPv6 addresses ends here with an exception
            // rather than an empty list.
            if (arrayList.isEmpty()) {
                throw new UnknownHostException("IPv4 service unavailable");
            }
            return arrayList;
        } catch (Throwable th) {
            // Every failure, checked or not, leaves unchanged through rethrow, so
            // UnknownHostException reaches callers even though resolve declares no checked
            // exceptions.
            throw rethrow(th);
        }
    }

    /**
     * Each branch returns a new one-element array holding a fresh extractor, so callers never
     * share extractor instances between calls.
     */
    @Override
    public Extractor[] createExtractors() {
        switch (this.mode) {
            case 17:
                return new Extractor[]{new StreamExtractor()};
            case 18:
                return new Extractor[]{new PacketExtractor()};
            case 19:
                return new Extractor[]{new FrameExtractor()};
            case 24:
                // The container extractor gets the default subtitle parser factory and the flag
                // value 16.
                return new Extractor[]{new ContainerExtractor(SubtitleParsers.DEFAULT_FACTORY, 16)};
            default:
                return new Extractor[]{new SegmentExtractor()};
        }
    }

    @Override
    public void release(Object resource) {
        switch (this.mode) {
            // Mode 9 only requires the resource's payload to be non-null (getClass() throws
            // otherwise) and releases nothing else.
            case 9:
                ((PendingResource) resource).payload.getClass();
                break;
            default:
                ExecutorService executorService = (ExecutorService) resource;
                // shutdown() stops new submissions but lets already queued tasks finish; it does
                // not wait for them.
                executorService.shutdown();
                break;
        }
    }

    /**
     * Both branches look classes up by name, so a missing class raises ClassNotFoundException and
     * a missing constructor raises NoSuchMethodException to the caller.
     */
    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.mode) {
            case 15:
                // The FLAC extension is only used when its native library is available.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
                    // The constructor returned takes one int argument; when the library reports
                    // unavailable the caller gets null and has to handle that.
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
                }
                return null;
            default:
                // Unlike the FLAC branch, no availability check is made, and the constructor
                // returned takes no arguments.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
        }
    }

    /**
     * The mode decides both the expected input type and the result; a mismatched input fails with
     * ClassCastException.
     */
    @Override
    public Object apply(Object input) {
        switch (this.mode) {
            case 5:
                PlayerImpl player = (PlayerImpl) input;
                // Mode 5 checks the calling thread before reading the player's state; mode 8 reads
                // its snapshot source without that check.
                player.verifyApplicationThread();
                PlaybackSnapshot snapshot = player.playbackState;
                // A mode-10 instance maps each TimedEntry to its value, so the returned fixed list
                // holds values in the snapshot's entry order.
                MultiTaskHandler multiTaskFuture = new MultiTaskHandler(10);
                return FixedList.copyOf(Transforms.transform(snapshot.entries, multiTaskFuture));
            case 7:
                Extractor extractor = (Extractor) input;
                extractor.getClass();
                // Gives the runtime class's simple name, e.g. "StreamExtractor", after a null
                // check.
                return extractor.getClass().getSimpleName();
            case 8:
                SnapshotSource snapshotSource = (SnapshotSource) input;
                PlaybackSnapshot snapshot2 = snapshotSource.getSnapshot();
                MultiTaskHandler multiTaskFuture2 = new MultiTaskHandler(10);
                return FixedList.copyOf(Transforms.transform(snapshot2.entries, multiTaskFuture2));
            case 10:
                return ((TimedEntry) input).value;
            case 11:
                // Start and end times are returned boxed as Long because apply returns Object.
                return ((TimedSample) input).startTime;
            case 12:
                return ((TimedSample) input).endTime;
            case 23:
                return (ContainerTrack) input;
            case 26:
                // Rebuilds a caption from its bundle form.
                Bundle bundle = (Bundle) input;
                // Without text the caption has no spans either; the span list is read only when
                // text exists.
                CharSequence charSequence = bundle.getCharSequence(Caption.KEY_TEXT);
                if (charSequence != null) {
                    ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList(Caption.KEY_SPANS);
                    if (parcelableArrayList != null) {
                        // Spans are attached to a SpannableString copy, which then replaces the
                        // plain text.
                        final SpannableString spannableStringValueOf = SpannableString.valueOf(charSequence);
                        charSequence = spannableStringValueOf;
                        for (Bundle spanBundle : parcelableArrayList) {
                            int start = spanBundle.getInt(SpanBundles.KEY_START);
                            int end = spanBundle.getInt(SpanBundles.KEY_END);
                            int flags = spanBundle.getInt(SpanBundles.KEY_FLAGS);
                            // The span type defaults to -1 when the key is missing, and any type
                            // other than 1 to 4 is skipped, so unknown spans are dropped instead
                            // of failing.
                            int spanType = spanBundle.getInt(SpanBundles.KEY_TYPE, -1);
                            Bundle params = spanBundle.getBundle(SpanBundles.KEY_PARAMS);
                            // Types match what the writer in mode 27 stores: 1 annotation, 2
                            // emphasis, 3 upright text with no params, 4 speaker name.
                            if (spanType != 1) {
                                if (spanType != 2) {
                                    if (spanType != 3) {
                                        if (spanType == 4) {
                                            params.getClass();
                                            String name = params.getString(SpeakerSpan.KEY_NAME);
                                            spannableStringValueOf.setSpan(new SpeakerSpan(Objects.requireNonNull(name)), start, end, flags);
                                        }
                                    } else {
                                        UprightTextSpan uprightTextSpan = new UprightTextSpan();
                                        spannableStringValueOf.setSpan(uprightTextSpan, start, end, flags);
                                    }
                                } else {
                                    params.getClass();
                                    EmphasisSpan emphasisSpan = new EmphasisSpan(params.getInt(EmphasisSpan.KEY_MARK_SHAPE), params.getInt(EmphasisSpan.KEY_MARK_FILL), params.getInt(EmphasisSpan.KEY_POSITION));
                                    spannableStringValueOf.setSpan(emphasisSpan, start, end, flags);
                                }
                            } else {
                                params.getClass();
                                String annotation = params.getString(AnnotationSpan.KEY_TEXT);
                                annotation.getClass();
                                AnnotationSpan annotationSpan = new AnnotationSpan(params.getInt(AnnotationSpan.KEY_POSITION), annotation);
                                spannableStringValueOf.setSpan(annotationSpan, start, end, flags);
                            }
                        }
                    }
                } else {
                    charSequence = null;
                }
                // Both alignments stay null when their keys are absent or hold null.
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT);
                Layout.Alignment alignment3 = alignment2 != null ? alignment2 : null;
                // A bitmap passed directly takes precedence; otherwise bytes written by mode 27
                // are decoded. Either way the text is cleared, so a caption holds text or an
                // image, never both.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Caption.KEY_BITMAP_PARCELABLE);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(Caption.KEY_BITMAP_BYTES);
                    if (byteArray == null) {
                        bitmap = null;
                    } else {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        charSequence = null;
                    }
                } else {
                    charSequence = null;
                }
                String lineKey = Caption.KEY_LINE;
                // Line, line anchor, position, sizes and bitmap height default to -3.4028235E38
                // (the negative of Float.MAX_VALUE) or Integer.MIN_VALUE when their keys are
                // missing.
                float line = -3.4028235E38F;
                int lineType = Integer.MIN_VALUE;
                if (bundle.containsKey(lineKey)) {
                    String lineTypeKey = Caption.KEY_LINE_TYPE;
                    // Line and line type are read only as a pair: a line without its type keeps
                    // both defaults.
                    if (bundle.containsKey(lineTypeKey)) {
                        lineType = bundle.getInt(lineTypeKey);
                        line = bundle.getFloat(lineKey);
                    } else {
                        line = -3.4028235E38F;
                        lineType = Integer.MIN_VALUE;
                    }
                }
                String lineAnchorKey = Caption.KEY_LINE_ANCHOR;
                int lineAnchor = bundle.containsKey(lineAnchorKey) ? bundle.getInt(lineAnchorKey) : Integer.MIN_VALUE;
                String positionKey = Caption.KEY_POSITION;
                float position = bundle.containsKey(positionKey) ? bundle.getFloat(positionKey) : -3.4028235E38F;
                String positionAnchorKey = Caption.KEY_POSITION_ANCHOR;
                int positionAnchor = bundle.containsKey(positionAnchorKey) ? bundle.getInt(positionAnchorKey) : Integer.MIN_VALUE;
                String textSizeKey = Caption.KEY_TEXT_SIZE;
                float textSize = -3.4028235E38F;
                int textSizeType = Integer.MIN_VALUE;
                // Text size and its type likewise need both keys; either one alone leaves both at
                // their defaults.
                if (bundle.containsKey(textSizeKey)) {
                    String textSizeTypeKey = Caption.KEY_TEXT_SIZE_TYPE;
                    if (bundle.containsKey(textSizeTypeKey)) {
                        textSize = bundle.getFloat(textSizeKey);
                        textSizeType = bundle.getInt(textSizeTypeKey);
                    }
                }
                String sizeKey = Caption.KEY_SIZE;
                float size = bundle.containsKey(sizeKey) ? bundle.getFloat(sizeKey) : -3.4028235E38F;
                String bitmapHeightKey = Caption.KEY_BITMAP_HEIGHT;
                float bitmapHeight = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : -3.4028235E38F;
                String windowColorKey = Caption.KEY_WINDOW_COLOR;
                // Default window colour used when the key is missing; windowColorSet ends true
                // only if the colour key is present and the stored flag is true.
                int windowColor = -16777216;
                boolean windowColorSet = true;
                if (bundle.containsKey(windowColorKey)) {
                    windowColor = bundle.getInt(windowColorKey);
                } else {
                    windowColorSet = false;
                }
                if (!bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)) {
                    windowColorSet = false;
                }
                String verticalTypeKey = Caption.KEY_VERTICAL_TYPE;
                int verticalType = bundle.containsKey(verticalTypeKey) ? bundle.getInt(verticalTypeKey) : Integer.MIN_VALUE;
                String shearKey = Caption.KEY_SHEAR_DEGREES;
                // Shear defaults to 0 and z-index to 0 when absent.
                float shearDegrees = bundle.containsKey(shearKey) ? bundle.getFloat(shearKey) : 0.0f;
                String zIndexKey = Caption.KEY_Z_INDEX;
                return new Caption(charSequence, alignment, alignment3, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, bundle.containsKey(zIndexKey) ? bundle.getInt(zIndexKey) : 0);
            case 27:
                // Writes a caption into its bundle form.
                Caption caption = (Caption) input;
                // A null caption fails here with NullPointerException before any bundle is built.
                caption.getClass();
                Bundle captionBundle = new Bundle();
                CharSequence text = caption.text;
                if (text != null) {
                    captionBundle.putCharSequence(Caption.KEY_TEXT, text);
                    // Spans are written only for Spanned text; plain strings keep their text with
                    // no span list.
                    if (text instanceof Spanned) {
                        Spanned spanned = (Spanned) text;
                        ArrayList arrayList = new ArrayList();
                        // Spans are gathered one class at a time, so the list is grouped by type
                        // (annotations, emphasis, upright, speaker) rather than by position in the
                        // text.
                        for (AnnotationSpan annotationSpanItem : spanned.getSpans(0, spanned.length(), AnnotationSpan.class)) {
                            annotationSpanItem.getClass();
                            Bundle annotationParams = new Bundle();
                            annotationParams.putString(AnnotationSpan.KEY_TEXT, annotationSpanItem.text);
                            annotationParams.putInt(AnnotationSpan.KEY_POSITION, annotationSpanItem.position);
                            arrayList.add(SpanBundles.bundleSpan(spanned, annotationSpanItem, 1, annotationParams));
                        }
                        for (EmphasisSpan emphasisSpanItem : spanned.getSpans(0, spanned.length(), EmphasisSpan.class)) {
                            emphasisSpanItem.getClass();
                            Bundle emphasisParams = new Bundle();
                            emphasisParams.putInt(EmphasisSpan.KEY_MARK_SHAPE, emphasisSpanItem.markShape);
                            emphasisParams.putInt(EmphasisSpan.KEY_MARK_FILL, emphasisSpanItem.markFill);
                            emphasisParams.putInt(EmphasisSpan.KEY_POSITION, emphasisSpanItem.position);
                            arrayList.add(SpanBundles.bundleSpan(spanned, emphasisSpanItem, 2, emphasisParams));
                        }
                        for (UprightTextSpan uprightSpanItem : spanned.getSpans(0, spanned.length(), UprightTextSpan.class)) {
                            arrayList.add(SpanBundles.bundleSpan(spanned, uprightSpanItem, 3, null));
                        }
                        for (SpeakerSpan speakerSpanItem : spanned.getSpans(0, spanned.length(), SpeakerSpan.class)) {
                            speakerSpanItem.getClass();
                            Bundle speakerParams = new Bundle();
                            speakerParams.putString(SpeakerSpan.KEY_NAME, speakerSpanItem.name);
                            arrayList.add(SpanBundles.bundleSpan(spanned, speakerSpanItem, 4, speakerParams));
                        }
                        // The span list key is left out when no spans were found, which the reader
                        // treats as plain text.
                        if (!arrayList.isEmpty()) {
                            captionBundle.putParcelableArrayList(Caption.KEY_SPANS, arrayList);
                        }
                    }
                }
                // Every layout field is written even when it holds a default, so the reader finds
                // each key and restores the same values.
                captionBundle.putSerializable(Caption.KEY_TEXT_ALIGNMENT, caption.textAlignment);
                captionBundle.putSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT, caption.multiRowAlignment);
                captionBundle.putFloat(Caption.KEY_LINE, caption.line);
                captionBundle.putInt(Caption.KEY_LINE_TYPE, caption.lineType);
                captionBundle.putInt(Caption.KEY_LINE_ANCHOR, caption.lineAnchor);
                captionBundle.putFloat(Caption.KEY_POSITION, caption.position);
                captionBundle.putInt(Caption.KEY_POSITION_ANCHOR, caption.positionAnchor);
                captionBundle.putInt(Caption.KEY_TEXT_SIZE_TYPE, caption.textSizeType);
                captionBundle.putFloat(Caption.KEY_TEXT_SIZE, caption.textSize);
                captionBundle.putFloat(Caption.KEY_SIZE, caption.size);
                captionBundle.putFloat(Caption.KEY_BITMAP_HEIGHT, caption.bitmapHeight);
                captionBundle.putBoolean(Caption.KEY_WINDOW_COLOR_SET, caption.windowColorSet);
                captionBundle.putInt(Caption.KEY_WINDOW_COLOR, caption.windowColor);
                captionBundle.putInt(Caption.KEY_VERTICAL_TYPE, caption.verticalType);
                captionBundle.putFloat(Caption.KEY_SHEAR_DEGREES, caption.shearDegrees);
                captionBundle.putInt(Caption.KEY_Z_INDEX, caption.zIndex);
                Bitmap image = caption.bitmap;
                // The bitmap is stored as PNG bytes; PNG compression ignores the quality argument
                // of 0.
                if (image != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    StateChecks.checkState(image.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    captionBundle.putByteArray(Caption.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return captionBundle;
            case 28:
                TimedSample sample = (TimedSample) input;
                long startTime = sample.startTime;
                // A start time equal to the sentinel -9223372036854775807 becomes 0; any other
                // value passes through.
                return startTime == -9223372036854775807L ? 0L : startTime;
            default:
                LabeledValue labeledValue = (LabeledValue) input;
                // Formats as label, colon, space, value, e.g. label "Rate" and value 2 give "Rate:
                // 2".
                return labeledValue.label + ": " + labeledValue.value;
        }
    }

    /**
     * The unchecked cast lets any Throwable escape without a throws clause because T is inferred
     * as an unchecked type at the call site; the method never returns, and the RuntimeException
     * return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
