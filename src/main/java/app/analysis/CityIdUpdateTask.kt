/*
 * Copies a city id into every analytics task the repository holds. The three keyed tasks get it
 * under "c" only while they are not completed.
 */
package app.analysis

internal class CityIdUpdateTask(private val cityId: Int) {

    operator fun invoke() {
        AnalysisRepository.instance!!.retryTask?.let {
            if (!it.isCompleted()) {
                it.putValue("c", cityId)
            }
        }

        AnalysisRepository.instance!!.connectTask?.let {
            if (!it.isCompleted()) {
                it.putValue("c", cityId)
            }
        }

        AnalysisRepository.instance!!.singleConnectTask?.let {
            if (!it.isCompleted()) {
                it.putValue("c", cityId)
            }
        }

        AnalysisRepository.instance!!.trafficTask?.let {
            // The traffic task has no completion check, so its log field is always overwritten.
            it.log.cityId = cityId
        }
    }

}
