/*
 * Declares the login RPC call that fetches the company list for a phone number through annotations
 * only. There is no method body, so the RPC library builds the implementation, and
 * LoginHttpManager asks it to. The path "/passport/login/v5" sits on the interface and
 * "/getCompanyListByCell" on the method.
 */
package com.peltelin.driver.login.chengjimxylmexph

import com.didichuxing.foundation.net.rpc.http.chengjimxylmexph.chengjicdajhdt
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.rpc.annotation.chengjifamjy
import com.didichuxing.foundation.rpc.annotation.chengjiitjstgkar
import com.didichuxing.foundation.rpc.annotation.chengjiolyjs
import com.didi.unifylogin.base.net.chengjikxyijr
import com.peltelin.driver.login.model.CompanyListParam
import com.peltelin.driver.login.model.CompanyListResponse

@chengjifamjy(chengjimxylmexph = "/passport/login/v5")
interface LoginApiService : RpcService {

    @chengjicdajhdt
    @chengjifamjy(chengjimxylmexph = "/getCompanyListByCell")
    @chengjiolyjs(chengjimxylmexph = chengjikxyijr::class)
    @com.didichuxing.foundation.rpc.annotation.chengjizcocqdp(chengjimxylmexph = com.didichuxing.foundation.gson.chengjizcocqdp::class)
    fun getCompanyListByCell(@com.didichuxing.foundation.rpc.annotation.chengjimxylmexph_2(chengjimxylmexph = "q") companyListParam: CompanyListParam, @chengjiitjstgkar(chengjimxylmexph = ThreadType.MAIN) callback: RpcService.CallbackV2<CompanyListResponse>)

}
