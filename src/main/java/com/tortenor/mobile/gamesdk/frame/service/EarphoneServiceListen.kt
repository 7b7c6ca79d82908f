package com.tortenor.mobile.gamesdk.frame.service

interface EarphoneServiceListen {

    /**
     * Called from EarphoneService.onStartCommand on every start of the service.
     */
    fun earphoneServiceStart()
}
