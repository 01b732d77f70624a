package com.sdk.poibase.homecompany;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * 地址相关对外接口
 */

public interface AddressApi {
    /**
     * 查询家地址和公司地址, 无网络请求的过程, 直接查询本地数据
     *
     * @param userId 用户 ID
     */
    @NonNull
    HomeCompanyInfo getHomeCompanyInfo(String userId);

    /**
     * 更新家地址
     *
     * @param param 请求参数
     * @param home  家地址
     * @return 参数无效时返回 false
     */
    boolean updateHome(PoiSelectParam param, RpcPoi home);

    /**
     * 更新公司地址
     *
     * @param param   同 {@link AddressApi#updateHome(PoiSelectParam, RpcPoi)} 说明
     * @param company 公司地址
     * @return 同 {@link AddressApi#updateHome(PoiSelectParam, RpcPoi)} 说明
     */
    boolean updateCompany(PoiSelectParam param, RpcPoi company);

    /**
     * 更新家/公司地址
     *
     * @param param   同 {@link AddressApi#updateHome(PoiSelectParam, RpcPoi)} 说明
     * @param home    家地址
     * @param company 公司地址
     * @return 同 {@link AddressApi#updateHome(PoiSelectParam, RpcPoi)} 说明
     */
    boolean updateHomeAndCompany(PoiSelectParam param, RpcPoi home, RpcPoi company);

    /**
     * 删除家地址
     *
     * @param stampParam 参数
     * @return 参数无效时返回 false
     */
    boolean deleteHome(PoiSelectParam stampParam);

    /**
     * 删除公司地址
     * similar to {@link AddressApi#deleteHome(PoiSelectParam)}
     *
     * @param stampParam 见 {@link AddressApi#deleteHome(PoiSelectParam)} 说明
     * @return 见 {@link AddressApi#deleteHome(PoiSelectParam)} 说明
     */
    boolean deleteCompany(PoiSelectParam stampParam);

    /**
     * 删除家、公司地址
     *
     * @param stampParam 见 {@link AddressApi#deleteHome(PoiSelectParam)} 说明
     * @return 见 {@link AddressApi#deleteHome(PoiSelectParam)} 说明
     */
    boolean deleteHomeAndCompany(PoiSelectParam stampParam);

    /**
     * 全量同步开关接口
     *
     * @param stampParam 见 {@link AddressApi#deleteHome(PoiSelectParam)} 说明
     * @param isSwitchOn 开关状态
     * @param callback   结果回调
     */
    void syncHcInfo(PoiSelectParam stampParam, boolean isSwitchOn, HomeCompanyCallback callback);
}
