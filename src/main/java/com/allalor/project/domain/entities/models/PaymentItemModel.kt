package com.allalor.project.domain.entities.models

/**
 * Базовый шаблон итемов для всех списков платежей.
 */
interface PaymentItemModel {
}
