package app.ads

import android.view.View
import app.image.IconRequestManager
import com.bumptech.glide.Glide
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Shared helper for Java and Kotlin callers: every member hands on to kotlin-stdlib or kotlinx-coroutines.
 * The members with `mask` take Kotlin's default-argument form: a set bit means "use the default".
 */
@Suppress("UNUSED_PARAMETER")
object CoroutineUtils {

    // ---- kotlin.Result (the unboxed value a continuation receives) ----

    @JvmStatic @JvmName("throwOnFailure")
    fun throwOnFailure(result: Result<Any?>) {
        result.getOrThrow()
    }

    @JvmStatic @JvmName("createFailure")
    fun createFailure(exception: Throwable): Result<Any?> = Result.failure(exception)

    @JvmStatic
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    // ---- builders ----

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context, start, block)

    @JvmStatic
    fun launch(
        scope: CoroutineScope, context: CoroutineContext?, start: Int,
        block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?
    ): Job = scope.launch(contextOf(context, mask and 1), startOf(start, mask and 2), block)

    @JvmStatic @JvmName("launch\$default")
    fun launchDefault(
        scope: CoroutineScope, context: CoroutineContext?, start: Int,
        block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?
    ): Job = launch(scope, context, start, block, mask, marker)

    @JvmStatic
    fun <T> async(
        scope: CoroutineScope, context: CoroutineContext?, start: Int,
        block: suspend CoroutineScope.() -> T, mask: Int, marker: Any?
    ): Deferred<T> = scope.async(contextOf(context, mask and 1), startOf(start, mask and 2), block)

    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext?, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(context ?: EmptyCoroutineContext, block)

    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext?, block: suspend CoroutineScope.() -> T, mask: Int, marker: Any?): T =
        kotlinx.coroutines.runBlocking(contextOf(context, mask and 1), block)

    @JvmStatic @JvmName("runBlocking\$default")
    fun <T> runBlockingDefault(context: CoroutineContext?, block: suspend CoroutineScope.() -> T, mask: Int, marker: Any?): T =
        runBlocking(context, block, mask, marker)

    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    @JvmStatic
    suspend fun delayMillis(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    @JvmStatic
    fun cancel(job: Job, cause: CancellationException?, mask: Int, marker: Any?) =
        job.cancel(if (mask and 1 != 0) null else cause)

    @JvmStatic @JvmName("cancel\$default")
    fun cancelDefault(job: Job, cause: CancellationException?, mask: Int, marker: Any?) = cancel(job, cause, mask, marker)

    private fun contextOf(context: CoroutineContext?, defaulted: Int): CoroutineContext =
        if (defaulted != 0 || context == null) EmptyCoroutineContext else context

    private fun startOf(start: Int, defaulted: Int): CoroutineStart =
        if (defaulted != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]

    // ---- channels and flows ----

    @JvmStatic
    fun <E> createChannel(capacity: Int, onBufferOverflow: Any?, onUndeliveredElement: ((E) -> Unit)?, mask: Int): Channel<E> =
        Channel(
            if (mask and 1 != 0) Channel.RENDEZVOUS else capacity,
            if (mask and 2 != 0) BufferOverflow.SUSPEND else onBufferOverflow as BufferOverflow,
            if (mask and 4 != 0) null else onUndeliveredElement
        )

    @JvmStatic
    fun <E> channel(capacity: Int, onBufferOverflow: Any?, onUndeliveredElement: ((E) -> Unit)?, mask: Int): Channel<E> =
        createChannel(capacity, onBufferOverflow, onUndeliveredElement, mask)

    @JvmStatic
    fun <T> mutableSharedFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): MutableSharedFlow<T> =
        MutableSharedFlow(
            if (mask and 1 != 0) 0 else replay,
            if (mask and 2 != 0) 0 else extraBufferCapacity,
            if (mask and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow
        )

    @JvmStatic
    fun <T> completableDeferred(parent: Job?, mask: Int): CompletableDeferred<T> =
        CompletableDeferred(if (mask and 1 != 0) null else parent)

    @JvmStatic
    suspend fun <T> firstValue(flow: Flow<T>): T? = flow.firstOrNull()

    // ---- kotlin-stdlib ----

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> provide(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default

    @JvmStatic
    fun take(text: String, n: Int): String = text.take(n)

    @JvmStatic
    fun <T> asList(array: Array<out T>): List<T> = array.asList()

    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.toList()

    @JvmStatic
    fun toLines(text: CharSequence): List<String> = text.lines()

    @JvmStatic
    fun <T> removeMatching(collection: MutableIterable<T>, predicate: (T) -> Boolean): Boolean = collection.removeAll(predicate)

    @JvmStatic
    fun <T> firstOrNull(sequence: Sequence<T>): T? = sequence.firstOrNull()

    @JvmStatic
    fun <T> distinctKeys(iterable: Iterable<T>): List<T> = iterable.distinct()

    // ---- Glide: every RequestManager is the app's IconRequestManager (GeneratedAppGlideModuleImpl) ----

    @JvmStatic
    fun with(view: View): IconRequestManager = Glide.with(view) as IconRequestManager

    @JvmStatic
    fun getRequestManager(view: View): IconRequestManager = with(view)

    @JvmStatic
    fun getIconRequestManager(view: View): IconRequestManager = with(view)

    @JvmStatic
    fun iconRequestFor(view: View): IconRequestManager = with(view)
}

/** Lets Kotlin pass a Java coroutine class (a SuspendLambda implementing Function2) where a suspend block is expected. */
@Suppress("UNCHECKED_CAST")
fun <R, T> Function2<*, *, *>.asBlock(): suspend R.() -> T = this as suspend R.() -> T
