package app.proxy.qos;

/**
 * This class declares no members of its own. Subclasses supply everything f0.a.k0_2 requires.
 */
public abstract class QosWorkerBase implements f0.a.k0_2 {
}
