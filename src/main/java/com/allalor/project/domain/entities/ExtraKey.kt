package com.allalor.project.domain.entities

/**
 * Keys of Intent extras and saved instance state; callers use each constant's name as the key.
 */
enum class ExtraKey {
    ACTIVATED,
    BILL_TYPE,
    BPM,
    CODE,
    COST,
    FLAG,
    GENDER,
    IS_FROM_NOTIFICATION,
    IS_LOCAL_RESEARCH,
    IS_PRO,
    IS_RECENT_RESEARCH,
    ITEM,
    LOGIN,
    MEASUREMENT_PRICE,
    NOTIFICATION_TYPE,
    ORGANS,
    PARENT,
    PASSWORD,
    PAYMENT,
    PHOTO_TYPE,
    PROLONGATION,
    RECOMMENDATION_TYPE,
    REMOTE_CONNECT,
    RESEARCH_ID,
    RESEARCH_TYPE,
    RESULT_ID,
    SESSION_EXPIRED,
    SUBSCRIPTION,
    URL,
    USE_REGISTRATION,
    USE_RESEARCH,
    USE_RIGHT,
    USE_SYMPTOMS
}
