/*
 * Gathers many unrelated callbacks into one class, where the Int kind picks the behavior of some
 * of them, and keeps static helpers in the companion object. The watchdog helpers share
 * WatchdogTimeout's head, queue and condition. scheduleTimeout computes a node's timeoutAt,
 * inserts it, and starts the watchdog thread on first use. awaitTimeout waits until the node in
 * slot 1 is due and then removes it. The media initializers choose a ByteBuffer or file-descriptor
 * source from kind. The HTTP callbacks record upload success in the is_post flag of
 * PrefsStore.preferences, which must already be set.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.util.Preconditions
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.x0_2
import bitmappool.BitmapStore
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.UrlLoader
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.l_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import coroutines.ContextEntry
import crashlog.AnalyticsLogger
import decode.BufferMediaSource
import decode.DecodeListener
import decode.MediaSourceInitializer
import failure.FailureException
import failure.FailureHandler
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import manager.FrameWaiter
import menu.MenuCallback
import menu.MenuModel
import okio.Buffer
import org.json.JSONObject
import pathutil.PathBytes
import prefs.PrefsStore
import stream.ByteSeq
import stream.FilePath
import stream.WatchdogThread
import stream.WatchdogTimeout
import styles.StyleableAttrs
import token.HashCodeForToken

class AppHelper(val kind: Int) : FailureHandler, AnalyticsLogger, FrameWaiter, Lifecycle,
    l_2, HashCodeForToken,
    DiskCache,
    SuccessContinuation<Void, Boolean>,
    ModelLoaderFactory<URL, InputStream>,
    DecodeListener,
    MediaSourceInitializer,
    HttpCallback,
    MenuCallback { companion object {
    const val primary = 25

    /**
     * Binary search over the newline-separated entries of [list] for the entry equal to
     * [labels] from [labelIndex] on, joined with dots.
     */
    @JvmStatic
    fun binarySearch(list: ByteSeq, labels: Array<ByteSeq>, labelIndex: Int): String? {
        // low and high are byte offsets into list, not entry indexes, so each step has to locate
        // the entry that contains mid.
        var high = list.size()
        var low = 0
        while (low < high) {
            var mid = (low + high) / 2
            // Move back to the newline before the middle entry
            while (mid > -1 && list.byteAt(mid) != 10.toByte()) {
                mid--
            }
            val lineStart = mid + 1
            // The end scan starts one byte after lineStart and stops only at a newline byte, so
            // every entry is taken to be at least one byte long and the list to end with a
            // newline.
            var offset = 1
            var lineEnd = lineStart + offset
            while (list.byteAt(lineEnd) != 10.toByte()) {
                offset++
                lineEnd = lineStart + offset
            }
            val lineLength = lineEnd - lineStart
            // currentLabel and labelByte walk the labels from labelIndex, and expectDot injects a
            // '.' between labels, so the key compares as one dotted string.
            var currentLabel = labelIndex
            var expectDot = false
            var labelByte = 0
            var lineByte = 0
            var compareResult = 0
            while (true) {
                val labelValue: Int
                if (expectDot) {
                    labelValue = '.'.code
                    expectDot = false
                } else {
                    // Both sides are masked with 0xff to compare as unsigned bytes, so a byte of
                    // -61 counts as 195 and sorts after every ASCII byte.
                    labelValue = labels[currentLabel].byteAt(labelByte).toInt() and 0xff
                }
                val lineValue = list.byteAt(lineStart + lineByte).toInt() and 0xff
                compareResult = labelValue - lineValue
                if (compareResult != 0) {
                    break
                }
                lineByte++
                labelByte++
                if (lineByte == lineLength) {
                    break
                }
                if (labels[currentLabel].size() != labelByte) {
                    continue
                }
                if (currentLabel == labels.size - 1) {
                    break
                }
                currentLabel++
                labelByte = -1
                expectDot = true
            }
            // A positive result means the key sorts after this entry, so the search continues
            // after lineEnd. A negative result falls through to high = mid.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = lineEnd + 1
                    continue
                }
                // When the compared bytes are equal, the remaining lengths decide. The label side
                // counts the rest of the current label plus every later label. For labels
                // ["a","b"] and the entry "a.b", both sides have 0 left and the entry is returned.
                // A longer key searches later, and a shorter one searches earlier.
                val lineBytesLeft = lineLength - lineByte
                var labelBytesLeft = labels[currentLabel].size() - labelByte
                currentLabel++
                while (currentLabel < labels.size) {
                    labelBytesLeft += labels[currentLabel].size()
                    currentLabel++
                }
                if (labelBytesLeft >= lineBytesLeft) {
                    if (labelBytesLeft <= lineBytesLeft) {
                        return list.slice(lineStart, lineLength + lineStart).decode(Charsets.UTF_8)
                    }
                    low = lineEnd + 1
                    continue
                }
            }
            high = mid
        }
        return null
    }

    /** Puts [node] into the watchdog queue, starting the watchdog thread on first use. */
    @JvmStatic
    fun scheduleTimeout(node: WatchdogTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
        // Only the first call finds head null, so only it creates the head marker and starts the
        // thread. Marking the thread as a daemon keeps it from holding the JVM open.
        if (WatchdogTimeout.head == null) {
            WatchdogTimeout.head = WatchdogTimeout()
            val thread: Thread = WatchdogThread("Okio Watchdog")
            thread.isDaemon = true
            thread.start()
        }
        val now = System.nanoTime()
        // With both a timeout and a deadline, the earlier of the two wins. For example, now=100,
        // timeout=50 and deadline=120 gives min(50, 20) + 100 = 120. A zero timeout with no
        // deadline throws AssertionError.
        if (timeoutNanos != 0L && hasDeadline) {
            node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
        } else if (timeoutNanos != 0L) {
            node.timeoutAt = now + timeoutNanos
        } else {
            if (!hasDeadline) {
                throw AssertionError()
            }
            node.timeoutAt = node.deadlineNanoTime()
        }
        val queue = WatchdogTimeout.queue
        // Slot 0 is never used, because awaitTimeout reads the earliest node from slot 1. The
        // array therefore doubles once newSize reaches its length. For example, a length of 8
        // grows to 16 when the size hits 8, so index 8 stays in range.
        val newSize = queue.size + 1
        queue.size = newSize
        val array = queue.array as Array<WatchdogTimeout?>
        if (newSize == array.size) {
            val grown = arrayOfNulls<WatchdogTimeout>(newSize * 2)
            array.copyInto(grown)
            queue.array = grown
        }
        queue.insertAt(newSize, node)
        // Wake the watchdog when the new node is the earliest one
        if (node.heapIndex == 1) {
            WatchdogTimeout.condition.signal()
        }
    }

    /**
     * Returns false only when the last path segment ends with ".class", ignoring case. The segment
     * is what follows the last '/', or the last '\' if there is no '/'. A two-byte path with a
     * volume letter, such as "C:", has an empty name and is kept.
     */
    @JvmStatic
    fun keepPath(path: FilePath): Boolean {
        var name = path.bytes
        var slash = ByteSeq.lastIndexOf(name, PathBytes.SLASH)
        if (slash == -1) {
            slash = ByteSeq.lastIndexOf(path.bytes, PathBytes.BACKSLASH)
        }
        if (slash != -1) {
            name = ByteSeq.sliceWithDefaults(name, slash + 1, 0, 2)
        } else if (path.volumeLetter() != null && name.size() == 2) {
            name = ByteSeq.EMPTY
        }
        return !name.utf8().endsWith(".class", ignoreCase = true)
    }

    /**
     * Waits for the earliest queued timeout. Returns the expired node, the head marker after
     * an idle period with an empty queue, or null when the caller should check again.
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun awaitTimeout(): WatchdogTimeout? {
        val queue = WatchdogTimeout.queue
        val node = (queue.array as Array<WatchdogTimeout?>)[1]
        // With an empty queue, head is returned only if the queue is still empty and the full idle
        // time has passed. An earlier signal gives null, so the caller checks again.
        if (node == null) {
            val start = System.nanoTime()
            WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
            if ((queue.array as Array<WatchdogTimeout?>)[1] == null && System.nanoTime() - start >= WatchdogTimeout.idleTimeoutNanos) {
                return WatchdogTimeout.head
            }
            return null
        }
        val now = System.nanoTime()
        val waitNanos = node.timeoutAt - now
        // A node that is not yet due gives null even after the full wait, so the caller re-reads
        // slot 1, which may now hold an earlier node added meanwhile.
        if (waitNanos > 0L) {
            WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
            return null
        }
        // Only a node whose timeoutAt has passed leaves the queue here, and its state is set to 2
        // before it is handed back.
        queue.remove(node)
        node.state = 2
        return node
    }

    /**
     * A styleResId of 0 throws IllegalArgumentException. Attribute indexes 0, 2, 1 and 3 become
     * the rect's left, top, right and bottom. A negative side makes one of the final checks throw,
     * and otherwise a new AppHelper with kind 13 is returned.
     */
    @JvmStatic
    fun createCalendarItemStyle(context: Context, styleResId: Int): AppHelper {
        Preconditions.checkArgument(
            styleResId != 0,
            "Cannot create a CalendarItemStyle with a styleResId of 0",
        )
        val attributesForStyle = context.obtainStyledAttributes(
            styleResId, StyleableAttrs.CALENDAR_ITEM
        )
        val strokeLeft = attributesForStyle.getDimensionPixelOffset(0, 0)
        val strokeTop = attributesForStyle.getDimensionPixelOffset(2, 0)
        val strokeRight = attributesForStyle.getDimensionPixelOffset(1, 0)
        val strokeBottom = attributesForStyle.getDimensionPixelOffset(3, 0)
        val rect = Rect(strokeLeft, strokeTop, strokeRight, strokeBottom)
        MaterialResources.getColorStateList(
            context, attributesForStyle, 4
        )
        MaterialResources.getColorStateList(
            context, attributesForStyle, 9
        )
        MaterialResources.getColorStateList(
            context, attributesForStyle, 7
        )
        attributesForStyle.getDimensionPixelSize(8, 0)
        ShapeAppearanceModel.builder(
            context,
            attributesForStyle.getResourceId(
                5,
                0
            ),
            attributesForStyle.getResourceId(6, 0),
        )
            .build()
        // Recycle has to come after the last attribute read, because a recycled TypedArray must
        // not be read again.
        attributesForStyle.recycle()
        val style = AppHelper(13)
        Preconditions.checkArgumentNonnegative(rect.left)
        Preconditions.checkArgumentNonnegative(rect.top)
        Preconditions.checkArgumentNonnegative(rect.right)
        Preconditions.checkArgumentNonnegative(rect.bottom)
        return style
    }

    /**
     * Writes fileName into an okio Buffer as UTF-8 and hands those bytes to PathBytes.toPath.
     */
    @JvmStatic
    fun stringToPath(fileName: String): FilePath {
        val buffer = Buffer()
        buffer.writeUtf8(fileName)
        return PathBytes.toPath(buffer, false)

    }


    @JvmStatic
    fun fileToPath(file: File): FilePath {
        // File.toString gives the path as the File was built, so a relative File stays relative.
        return stringToPath(file.toString())
    }

    @JvmStatic
    fun createPath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
        val path = Path()
        path.moveTo(startX, startY)
        path.lineTo(endX, endY)
        return path
    }
}

    /**
     * Both secondary constructors ignore their arguments and fix kind at 27 or 12, so neither of
     * them selects the primary media branch.
     */
    constructor(stateField: ContextEntry?) : this(27)

    constructor(cornerRadius: CornerSize, isDark: x0_2) : this(12)

    override fun onOpenSubMenu(n: MenuModel): Boolean {
        return false
    }

    /**
     * URL models are served by a UrlLoader that wraps whichever GlideUrl-to-InputStream loader the
     * multi-factory supplies.
     */
    override fun build(y: MultiModelLoaderFactory): ModelLoader<URL, InputStream> {
        return UrlLoader(y.build(GlideUrl::class.java, InputStream::class.java))
    }

    /**
     * Every disk-cache lookup misses, because get always returns null and put, delete and clear
     * store nothing.
     */
    override fun get(f: Key): File? {
        return null
    }

    override fun registerSelf(activity: FragmentActivity?) {}

    override fun removeListener(h: LifecycleListener) {}

    /**
     * A listener is started right away and never kept, which is why removeListener has nothing to
     * undo.
     */
    override fun addListener(h: LifecycleListener) {
        h.onStart()
    }

    override fun teardown() {}

    override fun put(f: Key, t: DiskCache.Writer?) {}

    override fun delete(f: Key) {}

    override fun clear() {}

    override fun onDecoded(bitmap: Bitmap?, b2: BitmapStore?) {}

    override fun onCloseMenu(n: MenuModel, value: Boolean) {}


    /**
     * Never returns: the given FailureException is rethrown to the caller.
     */
    override fun handle(error: FailureException): Any? {
        throw error
    }

    /**
     * The bundle is dropped, and a debug line is written only when the FirebaseCrashlytics tag is
     * loggable at DEBUG.
     */
    override fun logEvent(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Throws NameNotFoundException when no installed package has packageName.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(pm: PackageManager, packageName: String ): Array<Signature>? {
        return pm.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        ).signatures
    }

    @Throws(IOException::class)
    override fun initExtractor(extractor: MediaExtractor, o: Any) {
        when (kind) {
            primary -> extractor.setDataSource(
                BufferMediaSource(
                    (o as
                            ByteBuffer)
                )
            )
            else -> {
                extractor.setDataSource((o as ParcelFileDescriptor).fileDescriptor)
            }
        }
    }

    /**
     * Uses the same kind-based choice of source as initExtractor, with the same casts on o.
     */
    override fun initRetriever(metadataRetriever: MediaMetadataRetriever, o: Any) {
        when (kind) {
            primary -> metadataRetriever.setDataSource(
                BufferMediaSource(
                    (o as ByteBuffer)
                )
            )
            else ->
                metadataRetriever.setDataSource((o as ParcelFileDescriptor).fileDescriptor)
        }
    }

    /**
     * Ignores the finished task and returns an already-completed task holding true.
     */
    override fun then(task: Void?): Task<Boolean> {
        return Tasks.forResult<Boolean>(true)
    }

    /**
     * A failed call always clears is_post. The !! throws NullPointerException if
     * PrefsStore.preferences is still null.
     */
    override fun onFailure(k: HttpCall, e: IOException) {
        Log.e("wallisyn_up_load", "onFailure  e=${e.message}")
        PrefsStore.preferences!!.edit().putBoolean("is_post", false).apply()
    }

    override fun onResponse(
        k: HttpCall,
        m: HttpResponse
    ) {
        // A response without a body returns here and leaves is_post unchanged. The body text is
        // read only once.
        val res = m.body ?: return
            val bodyText = res.string()
    // Only parse bodies that look like a JSON object or array
        if (   (!bodyText.isNullOrEmpty()
                    && bodyText.trim().startsWith("{")
                    && bodyText.trim().endsWith("}"))
                    || (!bodyText.isNullOrEmpty()
                    && bodyText.trim().startsWith("[")
                    && bodyText.trim().endsWith("]"))
        ) {
            try {
                // JSONObject rejects text that starts with '[', so an array body lands in the
                // catch below and leaves is_post unchanged.
                val json = JSONObject(bodyText)
                val status = json.optString("status")
                val message = json.optString("message")

                // The status check is exact and case-sensitive. A missing status reads as ""
                // through optString and clears is_post.
                if (status == "Success") {
                    PrefsStore.preferences!!.edit().putBoolean("is_post", true).apply()
                } else {
                    PrefsStore.preferences!!.edit().putBoolean("is_post", false).apply()
                }
                Log.d("wallisyn_up_load", "status = $status-----message=$message")
            } catch (e: Exception) {
                Log.e("wallisyn_up_load", "Failed to parse JSON", e)
            }
        } else {
            // A body that does not look like JSON is only logged, and is_post keeps its earlier
            // value.
            Log.e("wallisyn_up_load", "Server did NOT return JSON:\n$bodyText")
        }
    }



}
