package app.proxy.qos;

import kotlinx.coroutines.CoroutineScope;

/**
 * This class declares no members of its own. Subclasses supply everything CoroutineScope requires.
 */
public abstract class QosWorkerBase implements CoroutineScope {
}
