package com.allalor.project.presentation.activities.payment.models

import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.PaymentCurrency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PaymentModelTest {

    /** The bill is the discounted unit price times the quantity; with nothing chosen there is nothing to pay. */
    @Test
    fun totalFollowsQuantity() {
        val model = PaymentModel(BillType.ANALYSIS, 50_000, PaymentCurrency.RUB, false, 50 to 50_000, 100.0, 80.0, null, false, null)
        model.analysisQnt = 3
        assertEquals(240.0, model.totalAmount, 0.0)
        assertEquals(-60.0, model.discountAmount, 0.0)
        assertTrue(model.paymentAvailable)
        model.analysisQnt = 0
        assertEquals(0.0, model.totalAmount, 0.0)
        assertFalse(model.paymentAvailable)
    }
}
