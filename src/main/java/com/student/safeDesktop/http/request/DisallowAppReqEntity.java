package com.student.safeDesktop.http.request;

/**
 * Declares no fields, so only inherited members take part in toJson.
 */
public class DisallowAppReqEntity extends BaseReqEntity {
    /**
     *  EntityName             RequestBody
         Description            不被允许的App拼接起来使用#分隔，如Key：appa#appb#appc
         IsRequired             Y
     */
}
