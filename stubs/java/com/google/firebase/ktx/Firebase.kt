/*
 * Stand-in for Firebase (com.google.firebase, KTX), which no registry here serves: written for
 * this project from its callers, not Google's code. The entry point the Firebase extensions hang
 * on.
 */
package com.google.firebase.ktx

object Firebase
