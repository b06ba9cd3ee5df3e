/*
 * Event enums implement this interface, so their string value is the name that `Metrics.send`
 * reports.
 */
package com.allalor.project.core.metrics.entities

import com.allalor.project.domain.entities.enums.ValuedEnum

interface BaseEvent : ValuedEnum<String>
