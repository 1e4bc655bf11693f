/*
 * Runs one of many unrelated small jobs through a single Runnable, picked by the integer kind
 * fixed at construction. The job's inputs travel in arg and extra, which each branch casts to the
 * types it expects. Three secondary constructors fix the kind for their callers: 17 imports JSON
 * records, 18 settles a swipe, and 24 drains a SequentialWorker queue. For kind 24, runQueue and
 * the default branch reuse arg to hold the task currently running, and toString reports that task.
 * Any kind without its own branch is treated as a batch of runnables pulled from a Worker.
 */
package app.tasks2

import android.app.Application
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import androidx.work.impl.workers.ConstraintTrackingWorker
import async.ErrorReporter
import async.ResumableCall
import async.ResumeToken
import callbacks.Receiver
import com.bykv.vk.openvk.fxn.fxn.fxn.gff.b_2
import com.example.wallisyn.MyApp
import com.example.wallisyn.mybean.MyData
import com.google.android.material.behavior.SwipeDismissBehavior
import constraints.Item
import context.EmptyContext
import dialogs.DialogHolder
import events.Listener
import events.Source
import events.SourceImpl
import executor.ExecutorTask
import executors.Closer
import fontload.FontCallback
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.logging.Level
import org.json.JSONArray
import org.json.JSONObject
import model.MyDataFields as MyDataProps
import recreate.LifecycleCallbacks
import recreate.RecreateHelper
import results.Outcome
import scheduling.WorkScheduler
import sequential.SequentialWorker
import signalcallbacks.SignalCallback
import signals.SignalSource
import specs.WorkEntry
import startup.FirstDrawListener
import startup.StateHolder
import db.DataStore
import io.objectbox.query.QueryBuilder
import strings.ToStringHelper
import strings.ValueNode
import tabs.Connection
import text.Strings
import trackers.Batch
import typefaces.TypefaceHolder
import util.Threads
import video.TextureHost
import work.RetryResult
import work.WorkLog
import workers.Worker

/**
 * arg is a var because kind 24 and the default branch overwrite it with each task they run. If the
 * kind and the argument types don't match, the ClassCastException only appears when run is called.
 */
class TaskRunnable(private val kind: Int, private var arg: Any?, private val extra: Any?) : Runnable {
    /**
     * Same as the primary constructor with the parameters reordered; the Boolean is not read.
     */
    constructor(extra: Any?, arg: Any?, kind: Int, flag: Boolean) : this(kind, arg, extra)

    constructor(app: MyApp, s1: String, s2: String) : this(17, s1, s2)

    constructor(sequentialWorker: SequentialWorker) : this(24, null, sequentialWorker)

    /**
     * view goes into arg and behavior into extra, matching the casts in branch 18.
     */
    constructor(behavior: SwipeDismissBehavior<*>, view: View, flag: Boolean) : this(18, view, behavior)

    // Runs queued tasks until the queue is empty, restoring the interrupt flag afterwards.
    fun runQueue() {
        val sequentialWorker = extra as SequentialWorker
        // hasSetRunning makes sure the busy check and the runCount increment happen only on the
        // first pass of the loop.
        var hasSetRunning = false
        var needToInterrupt = false
        try {
            while (true) {
                synchronized(sequentialWorker.queue) {
                    if (!hasSetRunning) {
                        // A state of 4, shown as RUNNING by toString, means another call is
                        // already draining, so this call returns without counting itself.
                        // Otherwise state goes, for example, from 1 to 4 and runCount from 0 to 1.
                        if (sequentialWorker.state == 4) return
                        sequentialWorker.runCount += 1L
                        sequentialWorker.state = 4
                        hasSetRunning = true
                    }
                    // Polling and resetting state to 1 happen under the same lock, so no other
                    // holder of the lock can see an empty queue while state is still 4.
                    arg = sequentialWorker.queue.poll() as Runnable?
                    if (arg == null) {
                        sequentialWorker.state = 1
                        return
                    }
                }
                // Thread.interrupted clears the flag before each task, so a task never inherits an
                // earlier interrupt. The cleared flags are ORed together and restored in the outer
                // finally block.
                needToInterrupt = needToInterrupt or Thread.interrupted()
                try {
                    (arg as Runnable).run()
                } catch (t: RuntimeException) {
                    // A RuntimeException is logged and the loop moves on to the next task; an
                    // Error escapes to branch 24 of run.
                    SequentialWorker.logger.log(Level.SEVERE, "Exception while executing runnable $arg", t)
                } finally {
                    // Clearing arg after each task lets toString report the worker's state instead
                    // of a task that has finished.
                    arg = null
                }
            }
        } finally {
            if (needToInterrupt) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val callback = extra as ResultCallback<Any?>
                val future = arg as PendingFuture<*>
                // getDone reads a future that has already completed. An ExecutionException is
                // unwrapped to its cause, while a RuntimeException or Error is passed on as it is.
                // Each failure returns early, so onSuccess only sees a clean result.
                val result = try {
                    Futures.getDone(future)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause)
                    return
                } catch (e: RuntimeException) {
                    callback.onFailure(e)
                    return
                } catch (e: Error) {
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(result)
            }
            1 -> {
                val source = arg as Source
                (source as SourceImpl).deliver(extra as Listener, Unit)
            }
            2 -> {
                // Marks the first frame as drawn for the whole process, then removes the listener
                // held in arg and clears the frame's waiting list.
                val stateHolder = StateHolder.getInstance()
                Threads.assertMainThread()
                stateHolder.firstFrameDrawn.set(true)
                val drawListener = extra as FirstDrawListener
                drawListener.frame.drawn = true
                val view = drawListener.view
                view.viewTreeObserver.removeOnDrawListener(arg as FirstDrawListener)
                drawListener.frame.waiting.clear()
            }
            3 -> {
                (extra as DialogHolder).dialog.show()
            }
            4 -> {
                (arg as LifecycleCallbacks).activity = extra
            }
            5 -> {
                (arg as Application).unregisterActivityLifecycleCallbacks(extra as LifecycleCallbacks)
            }
            6 -> {
                try {
                    // Prefers the reflective method that takes a reason string and falls back to
                    // the shorter one. stopMethod must be non-null whenever stopWithReasonMethod
                    // is null.
                    val stopWithReason = RecreateHelper.stopWithReasonMethod
                    if (stopWithReason != null) {
                        stopWithReason.invoke(arg, extra, false, "AppCompat recreation")
                    } else {
                        RecreateHelper.stopMethod!!.invoke(arg, extra, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and every other throwable are logged and swallowed.
                    if (e.javaClass == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) {
                        throw e
                    }
                } catch (t: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t)
                }
            }
            7 -> {
                val s = extra as ExecutorTask
                // When strictNetwork is set, any network call on this thread ends the process
                // through penaltyDeath. The policy stays on the thread after the task finishes.
                if (s.strictNetwork) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder()
                            .detectNetwork()
                            .penaltyDeath()
                            .build()
                    )
                }
                try {
                    (arg as Runnable).run()
                } catch (t: Throwable) {
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t)
                    }
                }
            }
            8 -> {
                val s = extra as TextureHost
                // Kinds 8 to 10 differ only in the message code and the type of arg. prepare runs
                // before the handler is fetched, and a null handler silently drops the message.
                TextureHost.prepare(s)
                val t1 = TextureHost.getHandler(s)
                t1?.obtainMessage(111, arg as SurfaceTexture)?.sendToTarget()
            }
            9 -> {
                val s = extra as TextureHost
                TextureHost.prepare(s)
                val t1 = TextureHost.getHandler(s)
                t1?.obtainMessage(110, arg as SurfaceHolder)?.sendToTarget()
            }
            10 -> {
                val s = extra as TextureHost
                TextureHost.prepare(s)
                val t1 = TextureHost.getHandler(s)
                t1?.obtainMessage(107, arg as b_2)?.sendToTarget()
            }
            11 -> {
                val s = extra as ResumableCall<Any?>
                try {
                    // get blocks until the future finishes. On failure the cause is used, or the
                    // throwable itself when it has no cause. A CancellationException cancels the
                    // call instead of resuming it with a failure.
                    s.resumeWith(Result.success((arg as PendingFuture<*>).get()))
                } catch (t: Throwable) {
                    val cause = t.cause ?: t
                    if (t is CancellationException) {
                        s.cancel(cause)
                    } else {
                        s.resumeWith(Result.failure(cause))
                    }
                }
            }
            12 -> {
                val logger = WorkLog.get()
                val tag = WorkScheduler.TAG
                val entry = arg as WorkEntry
                val id = entry.id
                // The single entry is wrapped in an array because schedule takes varargs.
                val entries = arrayOf(entry)
                logger.debug(tag, Strings.concat("Scheduling work ", id))
                (extra as WorkScheduler).scheduler.schedule(*entries)
            }
            13 -> {
                val s = arg as TypefaceHolder
                val t1 = extra as Typeface
                // With no callback set, the loaded typeface is simply dropped.
                val callback = s.callback as FontCallback?
                callback?.onFontLoaded(t1)
            }
            14 -> {
                val table = (arg as Receiver<in Any?>)
                table.accept(extra)
            }
            15 -> {
                val s = extra as Connection
                val t1 = arg as Bundle
                s.callback.onMessageChannelReady(t1)
            }
            16 -> {
                val t1 = arg as ArrayList<*>
                for (t in t1) {
                    val item = t as Item
                    // The batch state is read again for each item, then each item is notified
                    // through its own callback with that value.
                    val value = (extra as Batch).state
                    item.currentValue = value
                    item.updateCallback(item.callback, value)
                }
            }
            17 -> {
                Log.d("-------MyApp---------", "------------111")
                val s1 = arg as String
                val s2 = extra as String
                // s1 must be JSON array text, and s2 becomes the category of every record built
                // below.
                val jsonArray = JSONArray(s1)
                val list = ArrayList<MyData>()
                // Reads up to 300 objects. getJSONObject and getString throw JSONException on a
                // missing key, which ends the task.
                for (i in 0 until minOf(300, jsonArray.length())) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val description = jsonObject.getString("alt_description")
                    val links = jsonObject.getJSONObject("links")
                    val downloadUrl = links.getString("download")
                    val urls = jsonObject.getJSONObject("urls")
                    val regularUrl = urls.getString("regular")
                    val smallUrl = urls.getString("small")
                    val thumbUrl = urls.getString("thumb")
                    val user = jsonObject.getJSONObject("user")
                    val userName = user.getString("name")
                    val userHeader = user.getString("header_large")
                    val userHtml = user.getString("authorHtml")
                    // The id is the download URL from index 28 up to "/download". If "/download"
                    // is absent, indexOf returns -1 and substring throws, which ends the task.
                    val id = downloadUrl.substring(28, downloadUrl.indexOf("/download"))
                    val myData = MyData()
                    myData.id = id
                    myData.category = s2
                    myData.description = description
                    myData.downloadUrl = downloadUrl
                    myData.regularUrl = regularUrl
                    myData.smallUrl = smallUrl
                    myData.thumbUrl = thumbUrl
                    myData.userName = userName
                    myData.userHeader = userHeader
                    myData.userHtml = userHtml
                    list.add(myData)
                }
                // Because of the shuffle, records reach the store in random order rather than JSON
                // order.
                Collections.shuffle(list)
                for (myData in list) {
                    // A record is stored only when no stored record has the same id, compared
                    // case-sensitively. Duplicates within one batch are skipped too, because the
                    // earlier copy is already stored when the later one is checked.
                    val box = DataStore.myDataBox()
                    val id = myData.id
                    val builder = box.query()
                    builder.equal(MyDataProps.id, id, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    val query = builder.build()
                    if (query.findFirst() == null) {
                        Log.d("-------MyApp---------", "-----------addData $id")
                        box.put(myData)
                    } else {
                        Log.d("-------MyApp---------", "-----------忽略添加 ")
                    }
                }
            }
            18 -> {
                // While continueSettling reports more movement, this same runnable is reposted for
                // the view's next animation frame. A null helper or a finished settle stops the
                // chain.
                val dragHelper = com.google.android.material.behavior.SwipeDismissBehaviorAccess.viewDragHelper(extra as SwipeDismissBehavior<*>)
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    val t = arg as View
                    t.postOnAnimation(this)
                }
            }
            19 -> {
                val s = arg as Closer
                // close runs even when the runnable throws, and the exception still propagates.
                try {
                    (extra as Runnable).run()
                } finally {
                    s.close()
                }
            }
            20 -> {
                (extra as ResumableCall<*>).complete(arg as ResumeToken)
            }
            21 -> {
                (arg as ResumableCall<*>).complete(extra as Outcome<Any>)
            }
            22 -> {
                val s = extra as ConstraintTrackingWorker
                // The flag test and the chosen call run while holding this monitor, so they are
                // not interleaved with other code that synchronizes on the same object.
                synchronized(s.b) {
                    if (s.c) {
                        s.d.i(RetryResult())
                    } else {
                        s.d.k(arg as PendingFuture<*>)
                    }
                }
            }
            23 -> {
                val s = extra as SignalSource
                val t1 = arg as SignalCallback
                val hashMap = s.signals
                // An empty map yields an empty string instead of "{}"; otherwise the map is
                // serialized as a JSON object.
                if (hashMap.size > 0) {
                    t1.onSignalsCollected(JSONObject(hashMap).toString())
                } else {
                    t1.onSignalsCollected("")
                }
            }
            24 -> {
                // If an Error escapes the drain, state is reset to 1 under the queue lock before
                // rethrowing. Otherwise the state-4 check in runQueue would turn every later drain
                // away.
                try {
                    runQueue()
                } catch (e: Error) {
                    val sequentialWorker = extra as SequentialWorker
                    synchronized(sequentialWorker.queue) {
                        sequentialWorker.state = 1
                    }
                    throw e
                }
            }
            else -> {
                // Runs the task in arg, then keeps taking more tasks from the Worker. A throwable
                // from one task is reported and does not stop the loop, and an empty dequeue ends
                // the run.
                val c = extra as Worker
                val s = c.scheduler
                var i = 0
                do {
                    try {
                        (arg as Runnable).run()
                    } catch (t: Throwable) {
                        ErrorReporter.report(EmptyContext.INSTANCE, t)
                    }
                    val nextArg = c.dequeue() ?: return
                    arg = nextArg
                } while (++i < 16 || !s.shouldYield(c))
                s.reschedule(c, this)
            }
        }
    }

    override fun toString(): String {
        return when {
            kind == 0 -> {
                // The description names the class and the callback, which is added by linking a
                // new ValueNode at the helper's tail.
                val helper = ToStringHelper(this::class.java.simpleName)
                val callback = extra as ResultCallback<Any?>
                val node = ValueNode(15, false)
                helper.holderTail.next = node
                helper.holderTail = node
                node.value = callback
                helper.toString()
            }
            kind == 24 -> {
                // While a task is running, arg holds it and it is shown. Otherwise the worker's
                // state code is named, and codes outside 1 to 4 print as null.
                val seq = arg as Runnable?
                if (seq != null) {
                    "SequentialExecutorWorker{running=$seq}"
                } else {
                    "SequentialExecutorWorker{state=${when ((extra as SequentialWorker).state) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null"
                    }}}"
                }
            }
            else -> super.toString()
        }
    }
}
