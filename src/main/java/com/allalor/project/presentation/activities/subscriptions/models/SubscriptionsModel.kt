/*
 * Declares a data-binding observable model for subscriptions that has no members of its own.
 */
package com.allalor.project.presentation.activities.subscriptions.models

import androidx.databinding.BaseObservable

class SubscriptionsModel: BaseObservable()
