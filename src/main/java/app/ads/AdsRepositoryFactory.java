/*
 * Gives lazy, process-wide access to the single AdsRepository, creating it on the first request.
 */
package app.ads;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class AdsRepositoryFactory {

    public AdsRepositoryFactory(DefaultConstructorMarker marker) {
    }


    /**
     * Double-checked creation: the unlocked read skips the lock once the repository exists, and
     * the second read inside the lock on AdsRepository.class stops two racing threads from each
     * building one.
     */
    public final AdsRepository getRepository() {
        if (AdsRepository.instance == null) {
            synchronized (AdsRepository.class) {
                AdsRepository myDataSource = AdsRepository.instance;

                if (myDataSource == null) {
                    AdsRepositoryFactory companion = AdsRepository.Companion;

                    AdsRepository.instance = new AdsRepository(null);
                }

            }
        }

        AdsRepository instance = AdsRepository.instance;

        e0.v.c.j.c(instance);

        return instance;
    }



}
