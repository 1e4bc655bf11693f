/*
 * Robolectric tests that each drive one helper with a small fixed input and check its answer: a
 * binary search over a newline-separated byte list, a deadline-ordered timeout queue, path
 * filtering, a calendar item style read from a Material theme, extractor source selection, a
 * saved-state round trip through a Parcel, a continuation resume and a carousel width. The tests
 * share no fields. Only the timeout test touches shared state: it holds WatchdogTimeout.lock for
 * its whole run so the background thread cannot take the nodes first.
 */
package app.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.MediaDataSource;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.view.ContextThemeWrapper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.carousel.CarouselState;
import app.coroutine.SuspendContinuation;
import com.google.android.material.R;
import com.google.android.material.carousel.CarouselLayoutManager;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import state.ViewSavedState;
import stream.ByteSeq;
import stream.WatchdogTimeout;

/**
 * Robolectric runs each test with the plain framework Application instead of the one the manifest
 * names, so no app start-up code runs here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppHelperTest {
    /**
     * Encodes as UTF-8, so each label or list becomes a ByteSeq of exactly those bytes.
     */
    private static ByteSeq bytes(String text) {
        return new ByteSeq(text.getBytes(UTF_8));
    }

    @Test
    public void binarySearchFindsJoinedLabelsAndMissesAbsentOnes() {
        // Four newline-terminated entries are kept in ascending byte order (a, b.c, c, d.e), which
        // a binary search needs. The labels b and c are expected to find the entry b.c. The labels
        // b and d would form b.d, which is absent, so null comes back.
        ByteSeq list = bytes("a\nb.c\nc\nd.e\n");
        assertEquals("b.c", AppHelper.binarySearch(list, new ByteSeq[] {bytes("b"), bytes("c")}, 0));
        assertNull(AppHelper.binarySearch(list, new ByteSeq[] {bytes("b"), bytes("d")}, 0));
    }

    @Test
    public void awaitTimeoutHandsOutNodesInDeadlineOrder() throws Exception {
        WatchdogTimeout late = new WatchdogTimeout();
        WatchdogTimeout first = new WatchdogTimeout();
        WatchdogTimeout middle = new WatchdogTimeout();
        // Holding the lock keeps the watchdog thread from taking due nodes itself, so every node
        // is left for the calls to awaitTimeout below.
        WatchdogTimeout.lock.lock();
        try {
            // The nodes are scheduled out of deadline order (30, 10, then 20 million), so the
            // expected first, middle, late sequence shows sorting by deadline rather than by
            // insertion.
            AppHelper.scheduleTimeout(late, 30_000_000L, false);
            AppHelper.scheduleTimeout(first, 10_000_000L, false);
            AppHelper.scheduleTimeout(middle, 20_000_000L, false);
            Thread.sleep(50); // all due; the watchdog thread waits for the lock
            assertSame(first, AppHelper.awaitTimeout());
            assertSame(middle, AppHelper.awaitTimeout());
            assertSame(late, AppHelper.awaitTimeout());
            assertEquals(2, late.state);
        } finally {
            WatchdogTimeout.lock.unlock();
        }
    }

    @Test
    public void keepPathDropsClassFiles() {
        // A lower-case .txt path is kept and an upper-case .CLASS name is dropped, so the
        // class-file match is expected to ignore case.
        assertTrue(AppHelper.keepPath(AppHelper.stringToPath("a/b.txt")));
        assertFalse(AppHelper.keepPath(AppHelper.stringToPath("A.CLASS")));
    }

    @Test
    public void calendarItemStyleIsBuiltFromAStyle() {
        // Wraps the application in the Material light theme so the theme attributes referenced by
        // the calendar day style can resolve.
        Context context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        AppHelper style = AppHelper.createCalendarItemStyle(
                context, R.style.Widget_MaterialComponents_MaterialCalendar_Day);
        assertEquals(13, style.getKind());
    }

    @Test
    public void initExtractorPicksItsSourceByKind() throws Exception {
        File file = File.createTempFile("video", ".mp4");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        MediaFormat format = new MediaFormat();
        // Robolectric's shadow extractor answers with the tracks registered for each data source.
        // A null MediaDataSource gets one track, and the temp file's descriptor gets two after two
        // registrations.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource((MediaDataSource) null), format, new byte[1]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(fd.getFileDescriptor()), format, new byte[1]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(fd.getFileDescriptor()), format, new byte[1]);

        MediaExtractor fromBuffer = new MediaExtractor();
        // The helper built with primary gets a ByteBuffer and is expected to pass it on as a
        // MediaDataSource, giving one track. The helper built with 0 gets the descriptor, giving
        // two tracks, so the counts show which setDataSource path each one used.
        new AppHelper(AppHelper.primary).initExtractor(fromBuffer, ByteBuffer.wrap(new byte[] {1, 2, 3}));
        MediaExtractor fromFile = new MediaExtractor();
        new AppHelper(0).initExtractor(fromFile, fd);
        assertEquals(1, fromBuffer.getTrackCount());
        assertEquals(2, fromFile.getTrackCount());
    }

    @Test
    public void viewSavedStateReadsBackFromAParcel() {
        Bundle superState = new Bundle();
        superState.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        // Two states, one wrapping a Bundle and one wrapping EMPTY_STATE, are written back to back
        // into the same parcel.
        new ViewSavedState(superState) {}.writeToParcel(parcel, 0);
        new ViewSavedState(ViewSavedState.EMPTY_STATE) {}.writeToParcel(parcel, 0);
        // The parcel must be rewound to 0 before reading, and the CREATOR then returns the states
        // in write order.
        parcel.setDataPosition(0);
        ViewSavedState withState = ViewSavedState.CREATOR.createFromParcel(parcel);
        ViewSavedState withoutState = ViewSavedState.CREATOR.createFromParcel(parcel);
        assertEquals("v", ((Bundle) withState.superState).getString("k"));
        // The empty marker is expected back as the very same instance rather than a copy.
        assertSame(ViewSavedState.EMPTY_STATE, withoutState.superState);
    }

    @Test
    public void suspendContinuationReentersAndReturnsTheValue() {
        // A one-slot array lets the lambda record the resumed value, since a lambda can only
        // capture effectively final locals.
        Object[] got = new Object[1];
        SuspendContinuation continuation = new SuspendContinuation(value -> got[0] = value);
        // State 1 is set before resuming and is expected unchanged afterwards, while the callback
        // receives the value passed to resume.
        continuation.setState(1);
        continuation.resume("value");
        assertEquals("value", got[0]);
        assertEquals(1, continuation.getState());
    }

    @Test
    public void carouselStateGivesTheWidthByMode() {
        Context context = RuntimeEnvironment.getApplication();
        // Android only resolves a view's RTL layout direction when the application declares RTL
        // support, so the flag is set before the view is made.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        recyclerView.measure(0, 0);
        // Gives the RecyclerView a known width of 1080 for the carousel to report.
        recyclerView.layout(0, 0, 1080, 400);
        CarouselLayoutManager manager = new CarouselLayoutManager();
        recyclerView.setLayoutManager(manager);
        // Mode 0 is expected to report 0, and mode 1 the full 1080 px width of the laid-out
        // RecyclerView.
        assertEquals(0, new CarouselState(manager, 0).getCarouselWidth());
        assertEquals(1080, new CarouselState(manager, 1).getCarouselWidth());
    }
}
