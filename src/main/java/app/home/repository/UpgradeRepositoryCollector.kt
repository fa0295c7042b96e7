package app.home.repository

import app.network.NetworkRepository

class UpgradeRepositoryCollector(private val repository: UpgradeRepository,
                                 private val upgradeFlow: NetworkRepository)
{
    // Observes the repository's live data with a BooleanListener
    fun collect(){
        // Observation follows upgradeFlow's lifecycle owner and stops once that owner is
        // destroyed.
        repository.upgradeInfoLiveData.observe(upgradeFlow.lifecycleOwner, BooleanListener<Boolean>(this))
    }

}
