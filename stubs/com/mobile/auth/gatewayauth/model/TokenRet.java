// Stand-in for the carrier one-key number-auth SDK: the parsed result of a token callback.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The code, message and (on success) token of one result. */
public class TokenRet {
  private String code;
  private String msg;
  private String token;

  /** Parses the JSON handed to a TokenResultListener. */
  public static TokenRet fromJson(String json) {
    try {
      JSONObject object = new JSONObject(json);
      TokenRet ret = new TokenRet();
      ret.code = object.optString("code");
      ret.msg = object.optString("msg");
      ret.token = object.optString("token");
      return ret;
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public String getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }

  public String getToken() {
    return token;
  }
}
