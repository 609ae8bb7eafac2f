/*
 * JSON model for a phone-binding reply: a success flag, an error message and the bound phone
 * number.
 */
package me.garsavio.chat.model2;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 *
 * 绑定电话返回结果
 *
 */
public class BindPhoneResult extends JsonModel {
    @JsonField(key = "success")
    public boolean success;

    @JsonField(key = "error_msg")
    public String errMsg;

    @JsonField(key = "phone_number")
    public String phoneNumber;
}
