package app.analysis

internal fun vpsId(vpsId: Int) {
    instance.retryTask?.takeIf { !it.isInvalid() }?.put("v", vpsId)
    // The connect task gets the id only while it is valid (isInvalid() false).
    instance.connectTask?.takeIf { !it.isInvalid() }?.put("v", vpsId)
    instance.singleConnectTask?.setVersion(vpsId)
    instance.trafficTask?.trafficLog?.vpsId = vpsId
}
