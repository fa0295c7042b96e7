package app.analysis

internal fun vpsId(vpsId: Int) {
    instance.retryTask?.setVpsId(vpsId)
    // The connect task gets the id only when shouldSkip() is false.
    instance.connectTask?.takeIf { !it.shouldSkip() }?.putValue("v", vpsId)
    instance.singleConnectTask?.setVpsId(vpsId)
    instance.trafficTask?.log.vpsId = vpsId
}
