package com.allalor.project.data.network.dns

import android.telephony.TelephonyManager

import com.allalor.project.domain.boundaries.BalancerBoundary
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.balancer.ResolveInfo
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale

import okhttp3.Dns

/**
 * Resolves the server host through the balancer: it sends the device id and the SIM country and
 * connects to the address the balancer names for them.
 */
class DnsResolver(
    private val manager: TelephonyManager,
    private val balancerBoundary: BalancerBoundary,
    private val cacheBoundary: CacheBoundary,
    private val transformer: SimpleSingleTransformer<ResolveInfo>
) : Dns {

    /**
     * Blocks the calling (network) thread until the balancer answers; any failure is reported to
     * OkHttp as an unknown host.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        val deviceId = cacheBoundary.readData(CacheKey.DEVICE_ID.name) ?: ""
        val country = (manager.simCountryIso ?: "").uppercase(Locale.US)
        val resolveInfo = try {
            balancerBoundary.resolve(deviceId, country).compose(transformer).blockingGet()
        } catch (ex: Throwable) {
            throw UnknownHostException(hostname).apply { initCause(ex) }
        }
        return InetAddress.getAllByName(resolveInfo.ip).toList()
    }
}
