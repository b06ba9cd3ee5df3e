package com.allalor.project.domain.entities.models

/**
 * Базовый шаблон итемов для всех списков подписки Pulse.
 */
interface SubscriptionModel {
}
