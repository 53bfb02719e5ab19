package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * IM 登录签名 (api/common/getBackGroundUserSig)
 */
@Data
public class UserSigDto implements Serializable {
    /**
     * IM 用户签名，TUIKit.login 使用，登录成功后存入 Hawk "login_im_sig"
     */
    private String usersig;
}
