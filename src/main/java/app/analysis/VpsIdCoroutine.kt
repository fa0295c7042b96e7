package app.analysis

internal fun vpsId(vpsId: Int) {
    instance.retryTask?.setVersion(vpsId)
    // The connect task gets the id only when shouldSkip() is false.
    instance.connectTask?.setVpsId(vpsId)
    instance.singleConnectTask?.setVersion(vpsId)
    instance.trafficTask?.trafficLog?.vpsId = vpsId
}
