// Stand-in for the app's backend (test side, never shipped): the certificate the stand-in shows
// for the host names the app calls, and the trust store that makes a JVM trust it.
package stubserver

import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.Extensions
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator
import java.io.File
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * A self-signed certificate naming [hosts], made anew at each start. The private key never leaves
 * the process; only the certificate goes into the trust store file.
 */
class Tls(val hosts: List<String>) {

    private val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    val certificate: X509Certificate = selfSigned()

    private fun selfSigned(): X509Certificate {
        val now = System.currentTimeMillis()
        val name = X500Name("CN=backend stand-in")
        val signature = AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE)
        val names = GeneralNames(hosts.map { GeneralName(GeneralName.dNSName, it) }.toTypedArray())
        val tbs = V3TBSCertificateGenerator().apply {
            setSerialNumber(ASN1Integer(BigInteger(63, SecureRandom())))
            setIssuer(name)
            setSubject(name)
            setStartDate(Time(Date(now - DAY)))
            setEndDate(Time(Date(now + 365 * DAY)))
            setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keyPair.public.encoded))
            setSignature(signature)
            setExtensions(Extensions(arrayOf(
                Extension(Extension.subjectAlternativeName, false, DEROctetString(names)),
                Extension(Extension.basicConstraints, true, DEROctetString(BasicConstraints(false)))
            )))
        }.generateTBSCertificate()
        val signed = Signature.getInstance("SHA256withRSA").run {
            initSign(keyPair.private)
            update(tbs.encoded)
            sign()
        }
        val der = DERSequence(ASN1EncodableVector().apply {
            add(tbs)
            add(signature)
            add(DERBitString(signed))
        }).encoded
        return CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream()) as X509Certificate
    }

    /**
     * The server side, from the process's first TLS provider: under Robolectric that is Conscrypt,
     * and the JDK's own provider would then fail to start (it asks the first provider for curves
     * Conscrypt lacks).
     */
    fun serverContext(): SSLContext {
        val keys = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("stand-in", keyPair.private, PASSWORD, arrayOf(certificate))
        }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    /**
     * Writes a PKCS12 trust store holding the JDK's own trusted certificates plus this one, so a
     * JVM given it keeps trusting what it trusted before.
     */
    fun writeTrustStore(file: File): File {
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        val cacerts = File(System.getProperty("java.home"), "lib/security/cacerts")
        if (cacerts.isFile) {
            val system = KeyStore.getInstance(KeyStore.getDefaultType())
            cacerts.inputStream().use { system.load(it, null) }
            for (alias in system.aliases()) {
                system.getCertificate(alias)?.let { store.setCertificateEntry(alias, it) }
            }
        }
        store.setCertificateEntry("backend-stand-in", certificate)
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { store.store(it, TRUST_STORE_PASSWORD.toCharArray()) }
        return file
    }

    companion object {
        private const val DAY = 24L * 60 * 60 * 1000
        private val PASSWORD = "stand-in".toCharArray()
        const val TRUST_STORE_PASSWORD = "changeit"
    }
}
