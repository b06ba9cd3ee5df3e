/*
 * Builds the application's dependency graph from Dagger runtime types and injects the application,
 * its activities, one fragment and three workers. The constructor assigns each shared provider
 * once, in dependency order. DoubleCheck memoizes the network stack, the module-built repositories
 * and the main scheduler, while plain-factory repositories and use cases are passed on unmemoized.
 * Injecting the application installs two DispatchingAndroidInjector instances over a 41-entry
 * class map, and each map value returns a new per-class factory on get(). That factory creates a
 * subcomponent, which reads the component's providers, builds a view model provider and sets the
 * android injector, a ViewModelFactory or worker fields on the instance.
 */
package com.allalor.project.core.di.components

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModel
import com.allalor.project.background.workers.CheckNotificationWorker
import com.allalor.project.core.app.YYApplication
import com.allalor.project.core.di.modules.PlatformModule
import com.allalor.project.core.di.modules.PlatformModule_DeviceUtilsFactory
import com.allalor.project.core.di.modules.PlatformModule_NetworkUtilsFactory
import com.allalor.project.core.di.modules.SchedulersModule
import com.allalor.project.core.di.modules.SchedulersModule_IoSchedulerFactory
import com.allalor.project.core.di.modules.SchedulersModule_MainSchedulerFactory
import com.allalor.project.core.di.modules.logic.AppModule
import com.allalor.project.core.di.modules.logic.AppModule_ProvideApplicationContextFactory
import com.allalor.project.core.di.modules.logic.AppModule_ProvideBookFactory
import com.allalor.project.core.di.modules.logic.AppModule_ProvideTelephonyManagerFactory
import com.allalor.project.core.di.modules.logic.BleModule
import com.allalor.project.core.di.modules.logic.BleModule_ProvideBluetoothManagerFactory
import com.allalor.project.core.di.modules.logic.CacheModule
import com.allalor.project.core.di.modules.logic.CacheModule_ProvideCacheRepositoryFactory
import com.allalor.project.core.di.modules.logic.DatabaseModule
import com.allalor.project.core.di.modules.logic.DatabaseModule_ProvideDatabaseRepositoryFactory
import com.allalor.project.core.di.modules.logic.NetworkModule
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideBalancerApiFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideBalancerGsonFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideBalancerRepositoryFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideConnectionSpecsFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideDnsResolverFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideInternetConnectionInterceptorFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerApiFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerClientFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerGsonFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerRepositoryFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerRequestInterceptorFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerResponseInterceptorFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerRetrofitFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideTokenApiFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideTokenClientFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideTokenGsonFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideTokenRetrofitFactory
import com.allalor.project.core.di.modules.logic.TransformModule
import com.allalor.project.core.di.modules.logic.TransformModule_ProvideTransformerRepositoryFactory
import com.allalor.project.core.platform.DeviceUtils
import com.allalor.project.core.rx.transformers.AsyncSingleTransformer_Factory
import com.allalor.project.data.network.INetworkUtils
import com.allalor.project.data.network.api.BalancerApi
import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.data.network.api.TokenApi
import com.allalor.project.data.network.authenticators.TokenAuthenticator
import com.allalor.project.data.network.dns.DnsResolver
import com.allalor.project.data.network.interceptors.InternetConnectionInterceptor
import com.allalor.project.data.network.interceptors.ServerRequestInterceptor
import com.allalor.project.data.network.interceptors.ServerResponseInterceptor
import com.allalor.project.data.network.mappers.RemoteAcupuncturesMapperImpl_Factory
import com.allalor.project.data.network.mappers.RemoteDeviceMapperImpl_Factory
import com.allalor.project.data.network.mappers.RemoteDrugsMapperImpl_Factory
import com.allalor.project.data.network.mappers.RemoteHerbsMapperImpl_Factory
import com.allalor.project.data.network.mappers.RemoteQuestionsAnswersMapperImpl_Factory
import com.allalor.project.data.network.mappers.RemoteSubscriptionMapperImpl
import com.allalor.project.data.network.mappers.RemoteSubscriptionMapperImpl_Factory
import com.allalor.project.data.network.mappers.RemoteSubscriptionTypeMapperImpl_Factory
import com.allalor.project.data.network.mappers.RemoteTariffMapperImpl
import com.allalor.project.data.network.mappers.RemoteTariffMapperImpl_Factory
import com.allalor.project.data.network.mappers.RemoteUserMapperImpl
import com.allalor.project.data.network.mappers.RemoteUserMapperImpl_Factory
import com.allalor.project.data.repositories.DeviceRepository
import com.allalor.project.data.repositories.PaymentRepository
import com.allalor.project.data.repositories.PaymentRepository_Factory
import com.allalor.project.data.repositories.PromocodeRepository
import com.allalor.project.data.repositories.PromocodeRepository_Factory
import com.allalor.project.data.repositories.RecommendationsRepository
import com.allalor.project.data.repositories.RecommendationsRepository_Factory
import com.allalor.project.data.repositories.TariffRepository
import com.allalor.project.data.repositories.TariffRepository_Factory
import com.allalor.project.data.repositories.UserRepository
import com.allalor.project.data.repositories.UserRepository_Factory
import com.allalor.project.data.workers.CheckUpdatesWorker
import com.allalor.project.data.workers.ImageDeliveryWorker
import com.allalor.project.domain.boundaries.BalancerBoundary
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.boundaries.HelpBoundary
import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.interactors.DeleteDeviceInteractor
import com.allalor.project.domain.interactors.DeleteDeviceUseCase
import com.allalor.project.domain.interactors.DeleteFromDBInteractor
import com.allalor.project.domain.interactors.DeleteFromDBUseCase
import com.allalor.project.domain.interactors.GetAcupunctureUseCase
import com.allalor.project.domain.interactors.GetDrugsUseCase
import com.allalor.project.domain.interactors.GetDrugsUseCase_Factory
import com.allalor.project.domain.interactors.GetHerbsUseCase
import com.allalor.project.domain.interactors.GetPrecriticalUseCase
import com.allalor.project.domain.interactors.GetPromocodesInteractor
import com.allalor.project.domain.interactors.GetPromocodesUseCase
import com.allalor.project.domain.interactors.GetPulseResultUseCase
import com.allalor.project.domain.interactors.GetPulseResultUseCase_Factory
import com.allalor.project.domain.interactors.GetPulseWaveInteractor
import com.allalor.project.domain.interactors.GetPulseWaveUseCase
import com.allalor.project.domain.interactors.GetRecommendationsInteractor
import com.allalor.project.domain.interactors.GetRecommendationsUseCase
import com.allalor.project.domain.interactors.GetReportUseCase
import com.allalor.project.domain.interactors.GetUserDevicesInteractor
import com.allalor.project.domain.interactors.GetUserDevicesUseCase
import com.allalor.project.domain.interactors.GetUserInteractor
import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor
import com.allalor.project.domain.interactors.GetUserRecommendationsUseCase
import com.allalor.project.domain.interactors.GetUserResearchesInteractor
import com.allalor.project.domain.interactors.GetUserResearchesUseCase
import com.allalor.project.domain.interactors.GetUserTariffsInteractor
import com.allalor.project.domain.interactors.GetUserTariffsUseCase
import com.allalor.project.domain.interactors.GetUserUseCase
import com.allalor.project.domain.interactors.GetUserUseCase_Factory
import com.allalor.project.domain.interactors.GetVersionInteractor
import com.allalor.project.domain.interactors.GetVersionUseCase
import com.allalor.project.domain.interactors.GetYYResultInteractor
import com.allalor.project.domain.interactors.GetYYResultUseCase
import com.allalor.project.domain.interactors.HelpUseCase
import com.allalor.project.domain.interactors.HelpUseCase_Factory
import com.allalor.project.domain.interactors.PostPaymentInteractor
import com.allalor.project.domain.interactors.PostPaymentUseCase
import com.allalor.project.domain.interactors.PostPromocodeInteractor
import com.allalor.project.domain.interactors.PostPromocodeUseCase
import com.allalor.project.domain.interactors.PostPulseWaveSoundInteractor
import com.allalor.project.domain.interactors.PostPulseWaveSoundUseCase
import com.allalor.project.domain.interactors.PostPulseWaveUseCase
import com.allalor.project.domain.interactors.PostPulseWaveUseCase_Factory
import com.allalor.project.domain.interactors.PostPurchaseMeasurementsInteractor
import com.allalor.project.domain.interactors.PostPurchaseMeasurementsUseCase
import com.allalor.project.domain.interactors.PostReportRawUseCase
import com.allalor.project.domain.interactors.PostValidationErrorUseCase
import com.allalor.project.domain.interactors.PostYYFeedbackUseCase
import com.allalor.project.domain.interactors.PutGoogleTokenInteractor
import com.allalor.project.domain.interactors.PutGoogleTokenUseCase
import com.allalor.project.domain.interactors.ResumeSubscriptionInteractor
import com.allalor.project.domain.interactors.ResumeSubscriptionUseCase
import com.allalor.project.domain.interactors.UpdateResearchUserDataInteractor
import com.allalor.project.domain.interactors.UpdateResearchUserDataUseCase
import com.allalor.project.domain.interactors.UpdateUserInteractor
import com.allalor.project.domain.interactors.UpdateUserUseCase
import com.allalor.project.domain.interactors.UserProfileUseCase
import com.allalor.project.domain.interactors.UserProfileUseCase_Factory
import com.allalor.project.domain.usecases.AuthUseCase
import com.allalor.project.domain.usecases.AuthUseCase_Factory
import com.allalor.project.domain.usecases.DatabaseUseCase
import com.allalor.project.domain.usecases.FirmwareUseCase
import com.allalor.project.domain.usecases.FirmwareUseCase_Factory
import com.allalor.project.domain.usecases.PulseUseCase
import com.allalor.project.domain.usecases.PulseUseCase_Factory
import com.allalor.project.domain.usecases.UserUseCase
import com.allalor.project.domain.usecases.UserUseCase_Factory
import com.allalor.project.presentation.activities.blescanactivity.viewmodels.BleScanViewModel
import com.allalor.project.presentation.activities.blescanactivity.viewmodels.BleScanViewModel_Factory
import com.allalor.project.presentation.activities.blescanactivity.views.BleScanActivity
import com.allalor.project.presentation.activities.history.mappers.ResearchModelMapper
import com.allalor.project.presentation.activities.history.mappers.ResearchModelMapperImpl_Factory
import com.allalor.project.presentation.activities.history.viewmodels.HistoryViewModel
import com.allalor.project.presentation.activities.history.viewmodels.HistoryViewModel_Factory
import com.allalor.project.presentation.activities.history.views.HistoryActivity
import com.allalor.project.presentation.activities.home.viewmodels.HomeViewModel
import com.allalor.project.presentation.activities.home.viewmodels.HomeViewModel_Factory
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.activities.payment.viewmodels.PaymentViewModel
import com.allalor.project.presentation.activities.payment.viewmodels.PaymentViewModel_Factory
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.promocodes.mappers.PromocodeModelMapper
import com.allalor.project.presentation.activities.promocodes.mappers.PromocodeModelMapperImpl_Factory
import com.allalor.project.presentation.activities.promocodes.viewmodels.PromocodeApplyViewModel
import com.allalor.project.presentation.activities.promocodes.viewmodels.PromocodeApplyViewModel_Factory
import com.allalor.project.presentation.activities.promocodes.viewmodels.PromocodesViewModel
import com.allalor.project.presentation.activities.promocodes.viewmodels.PromocodesViewModel_Factory
import com.allalor.project.presentation.activities.promocodes.views.PromocodeApplyActivity
import com.allalor.project.presentation.activities.promocodes.views.PromocodesActivity
import com.allalor.project.presentation.activities.pulsewave.viewmodels.PulseUserViewModel
import com.allalor.project.presentation.activities.pulsewave.viewmodels.PulseUserViewModel_Factory
import com.allalor.project.presentation.activities.pulsewave.views.PulseUserActivity
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity
import com.allalor.project.presentation.activities.recommendations.viewmodels.AcupunctureViewModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.BasicStateViewModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.BasicStateViewModel_Factory
import com.allalor.project.presentation.activities.recommendations.viewmodels.DietViewModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.DietViewModel_Factory
import com.allalor.project.presentation.activities.recommendations.viewmodels.DrugsViewModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.DrugsViewModel_Factory
import com.allalor.project.presentation.activities.recommendations.viewmodels.HerbalViewModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.RemoteViewModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.RisksViewModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.RisksViewModel_Factory
import com.allalor.project.presentation.activities.recommendations.views.AcupunctureActivity
import com.allalor.project.presentation.activities.recommendations.views.BasicStateActivity
import com.allalor.project.presentation.activities.recommendations.views.DietActivity
import com.allalor.project.presentation.activities.recommendations.views.DrugsActivity
import com.allalor.project.presentation.activities.recommendations.views.HerbalActivity
import com.allalor.project.presentation.activities.recommendations.views.RemoteActivity
import com.allalor.project.presentation.activities.recommendations.views.RisksActivity
import com.allalor.project.presentation.activities.results.viewmodels.ResultsSoundViewModel
import com.allalor.project.presentation.activities.results.viewmodels.ResultsSoundViewModel_Factory
import com.allalor.project.presentation.activities.results.viewmodels.ResultsViewModel
import com.allalor.project.presentation.activities.results.viewmodels.ResultsViewModel_Factory
import com.allalor.project.presentation.activities.results.viewmodels.ResultsYYViewModel
import com.allalor.project.presentation.activities.results.views.ResultsActivity
import com.allalor.project.presentation.activities.results.views.ResultsSoundActivity
import com.allalor.project.presentation.activities.results.views.ResultsYYActivity
import com.allalor.project.presentation.activities.settings.viewmodels.SettingsViewModel
import com.allalor.project.presentation.activities.settings.viewmodels.SettingsViewModel_Factory
import com.allalor.project.presentation.activities.settings.views.SettingsActivity
import com.allalor.project.presentation.activities.subscriptions.viewmodels.SubscriptionsViewModel
import com.allalor.project.presentation.activities.subscriptions.viewmodels.SubscriptionsViewModel_Factory
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.activities.symptoms.viewmodels.SymptomsViewModel
import com.allalor.project.presentation.activities.symptoms.viewmodels.SymptomsViewModel_Factory
import com.allalor.project.presentation.activities.symptoms.views.SymptomsActivity
import com.allalor.project.presentation.activities.userdevices.mappers.DeviceModelMapper
import com.allalor.project.presentation.activities.userdevices.mappers.DeviceModelMapperImpl_Factory
import com.allalor.project.presentation.activities.userdevices.mappers.UserModelMapper
import com.allalor.project.presentation.activities.userdevices.mappers.UserModelMapperImpl_Factory
import com.allalor.project.presentation.activities.userdevices.viewmodels.UserDevicesViewModel
import com.allalor.project.presentation.activities.userdevices.viewmodels.UserDevicesViewModel_Factory
import com.allalor.project.presentation.activities.userdevices.views.UserDevicesActivity
import com.allalor.project.presentation.ui.activities.AgreementActivity
import com.allalor.project.presentation.ui.activities.ArchiveActivity
import com.allalor.project.presentation.ui.activities.GraphicKeyActivity
import com.allalor.project.presentation.ui.activities.HelpActivity
import com.allalor.project.presentation.ui.activities.MainActivity
import com.allalor.project.presentation.ui.activities.MarkActivity
import com.allalor.project.presentation.ui.activities.PaymentSettingsActivity
import com.allalor.project.presentation.ui.activities.ProfileActivity
import com.allalor.project.presentation.ui.activities.PurchaseActivity
import com.allalor.project.presentation.ui.activities.RegistrationActivity
import com.allalor.project.presentation.ui.activities.SigninActivity
import com.allalor.project.presentation.ui.activities.SoundActivity
import com.allalor.project.presentation.ui.activities.FirmwareActivity
import com.allalor.project.presentation.ui.activities.SubscriptionPaymentsActivity
import com.allalor.project.presentation.ui.activities.SymptomsRecommendationsActivity
import com.allalor.project.presentation.ui.activities.YYActivity
import com.allalor.project.presentation.ui.fragments.ResearchesFragment
import com.allalor.project.presentation.ui.viewmodels.GraphicKeyViewModel
import com.allalor.project.presentation.ui.viewmodels.GraphicKeyViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.HelpViewModel
import com.allalor.project.presentation.ui.viewmodels.HelpViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.IntroViewModel
import com.allalor.project.presentation.ui.viewmodels.IntroViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.LoginViewModel
import com.allalor.project.presentation.ui.viewmodels.LoginViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.MarkViewModel
import com.allalor.project.presentation.ui.viewmodels.MarkViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.PaymentSettingsViewModel
import com.allalor.project.presentation.ui.viewmodels.PaymentSettingsViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.ProfileViewModel
import com.allalor.project.presentation.ui.viewmodels.ProfileViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.PulseWaveViewModel
import com.allalor.project.presentation.ui.viewmodels.PurchaseViewModel
import com.allalor.project.presentation.ui.viewmodels.PurchaseViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.RegistrationViewModel
import com.allalor.project.presentation.ui.viewmodels.RegistrationViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.ResearchesViewModel
import com.allalor.project.presentation.ui.viewmodels.ResearchesViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.SoundViewModel
import com.allalor.project.presentation.ui.viewmodels.FirmwareViewModel
import com.allalor.project.presentation.ui.viewmodels.FirmwareViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.SoundViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.SubscriptionPaymentsViewModel
import com.allalor.project.presentation.ui.viewmodels.SubscriptionPaymentsViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.SymptomsRecommendationsViewModel
import com.allalor.project.presentation.ui.viewmodels.SymptomsRecommendationsViewModel_Factory
import com.allalor.project.presentation.ui.viewmodels.ViewModelFactory
import com.allalor.project.presentation.ui.viewmodels.YinYangViewModel
import com.allalor.project.presentation.ui.viewmodels.YinYangViewModel_Factory
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import dagger.android.support.DaggerFragment_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import io.paperdb.Book
import io.reactivex.Scheduler
import javax.inject.Provider
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Serves as the application's AndroidInjector. The nested subcomponent classes keep a reference to
 * this component and read its provider fields directly at the moment they are created, so every
 * field they read must already be assigned by then.
 */
class DaggerAppComponent : AndroidInjector<YYApplication> {

    /**
     * One provider per injectable activity or worker class. These 40 objects are the values of the
     * class map, and each returns a new subcomponent factory on every get().
     */
    val signinActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val agreementActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val registrationActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val pulseWaveActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val markActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val profileActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val symptomsRecommendationsActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val subscriptionPaymentsActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val homeActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val purchaseActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val paymentSettingsActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    /**
     * The three worker classes sit in the same class map as the activities, so a worker is
     * resolved by the same lookup as an activity. Their subcomponents copy memoized instances into
     * fields on the worker and build no view model.
     */
    val imageDeliveryWorkerSubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val checkUpdatesWorkerSubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val checkNotificationWorkerSubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val userDevicesActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val paymentActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val subscriptionsActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val promocodeApplyActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val promocodesActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val helpActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val bleScanActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val dietActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val herbalActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val drugsActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val acupunctureActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val remoteActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val risksActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val symptomsActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val basicStateActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val settingsActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val resultsActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val resultsYYActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val resultsSoundActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val historyActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val pulseUserActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val mainActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val archiveActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val graphicKeyActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val yYActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val soundActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    val firmwareActivitySubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

    /**
     * Always refers to this object, and it is the first field the constructor assigns.
     */
    val appComponent: DaggerAppComponent

    /**
     * Returns the Application passed to the constructor on every get(). Most view model factories
     * take it, and the telephony manager is built from it directly rather than from the context
     * provider.
     */
    lateinit var applicationProvider: Provider<Application>

    /**
     * Memoized: the first get() calls the module, and every later get() returns that same Context.
     * The internet interceptor, cache, network utils, Bluetooth, device utils and authenticator
     * providers all read it.
     */
    lateinit var provideApplicationContextProvider: Provider<Context>

    /**
     * Not wrapped in DoubleCheck, so each get() goes back to the module's factory. MainActivity's
     * injection performs one such get() per injected activity.
     */
    lateinit var provideBookProvider: Provider<Book>

    /**
     * One memoized interceptor, handed to the balancer, token and server clients alike.
     */
    lateinit var provideInternetConnectionInterceptorProvider: Provider<InternetConnectionInterceptor>

    /**
     * The same memoized list goes to all three OkHttp clients, so a change in the module's spec
     * list affects balancer, token and server traffic together.
     */
    lateinit var provideConnectionSpecsProvider: Provider<List<ConnectionSpec>>

    /**
     * The one memoized cache repository of the graph. Both server interceptors, the DNS resolver,
     * the authenticator, several use cases, many view models and two workers receive this same
     * instance, so any state it holds is shared by all of them.
     */
    lateinit var provideCacheRepositoryProvider: Provider<CacheBoundary>

    /**
     * Depends on the cache repository. Its single instance is added to the balancer, token and
     * server clients.
     */
    lateinit var provideServerResponseInterceptorProvider: Provider<ServerResponseInterceptor>

    /**
     * Feeds only the balancer Retrofit. It is not given the DNS resolver, the authenticator or the
     * request interceptor.
     */
    lateinit var provideBalancerClientProvider: Provider<OkHttpClient>

    /**
     * Used only by the balancer Retrofit. The token and server stacks each have their own Gson
     * provider.
     */
    lateinit var provideBalancerGsonProvider: Provider<Gson>

    /**
     * Built by the token Retrofit factory class with the balancer client, the balancer Gson and 1.
     * The token Retrofit uses the same class with 0.
     */
    lateinit var provideBalancerRetrofitProvider: Provider<Retrofit>

    /**
     * Memoized balancer API created from the balancer Retrofit. Only the balancer repository reads
     * it.
     */
    lateinit var provideBalancerApiProvider: Provider<BalancerApi>

    /**
     * Memoized balancer repository used by the DNS resolver, the version use case, both auth use
     * case builds and CheckUpdatesWorker. It must exist before the server client, whose resolver
     * depends on it.
     */
    lateinit var provideBalancerRepositoryProvider: Provider<BalancerBoundary>

    /**
     * Memoized network utilities. They are passed to every repository built from a plain factory:
     * user, device, tariff, payment, promocode, recommendations and help.
     */
    lateinit var networkUtilsProvider: Provider<INetworkUtils>

    /**
     * Memoized. Only the DNS resolver reads it.
     */
    lateinit var provideTelephonyManagerProvider: Provider<TelephonyManager>

    /**
     * Memoized resolver that depends on telephony, the balancer repository and the cache. Only the
     * server client is built with it.
     */
    lateinit var provideDnsResolverProvider: Provider<DnsResolver>

    /**
     * Memoized client for token requests, produced by the token-client factory class with a
     * trailing 0. It feeds only the token Retrofit.
     */
    lateinit var provideTokenClientProvider: Provider<OkHttpClient>

    lateinit var provideTokenGsonProvider: Provider<Gson>

    lateinit var provideTokenRetrofitProvider: Provider<Retrofit>

    /**
     * Memoized token API over the token Retrofit. The authenticator is its only reader.
     */
    lateinit var provideTokenApiProvider: Provider<TokenApi>

    /**
     * Memoized authenticator, produced by the token-client factory class from the context, the
     * token API, the cache and a trailing 3, then cast. The server client is its only reader, so
     * the balancer and token clients are not built with it.
     */
    lateinit var provideTokenAuthenticatorProvider: Provider<TokenAuthenticator>

    /**
     * Memoized. It reads the cache repository and is added only to the server client.
     */
    lateinit var provideServerRequestInterceptorProvider: Provider<ServerRequestInterceptor>

    /**
     * Memoized. The server Retrofit is its only reader.
     */
    lateinit var provideServerClientProvider: Provider<OkHttpClient>

    lateinit var provideServerGsonProvider: Provider<Gson>

    /**
     * Memoized Retrofit over the server client and the server Gson. The server API is created from
     * it.
     */
    lateinit var provideServerRetrofitProvider: Provider<Retrofit>

    /**
     * Memoized server API shared by the server repository and every plain-factory repository, so
     * all of them go through the same server client.
     */
    lateinit var provideServerApiProvider: Provider<ServerApiService>

    /**
     * Unmemoized subscription mapper. The user mapper is built over it.
     */
    lateinit var remoteSubscriptionMapperImplProvider: Provider<RemoteSubscriptionMapperImpl>

    lateinit var remoteUserMapperImplProvider: Provider<RemoteUserMapperImpl>

    /**
     * Not memoized, so each get() returns whatever UserRepository_Factory builds. Many use cases
     * take it, and several subcomponents cast it to Provider<UserBoundary> for the pulse and user
     * use cases.
     */
    lateinit var userRepositoryProvider: Provider<UserRepository>

    /**
     * Memoized. BleScanViewModel's provider and PulseWaveActivity's mBluetoothManager get this one
     * manager.
     */
    lateinit var provideBluetoothManagerProvider: Provider<BluetoothManager>

    /**
     * Memoized database repository. It is shared by the pulse, mark, history and research-data
     * paths and by ImageDeliveryWorker.
     */
    lateinit var provideDatabaseRepositoryProvider: Provider<DatabaseBoundary>

    /**
     * Memoized repository over the server API. The validation error, YY result, pulse, report,
     * feedback and firmware paths and ImageDeliveryWorker use it.
     */
    lateinit var provideServerRepositoryProvider: Provider<ServerBoundary>

    /**
     * Not memoized, unlike the main scheduler, so each get() asks the module again. Every use case
     * provider assigned in the constructor takes it.
     */
    lateinit var ioSchedulerProvider: Provider<Scheduler>

    /**
     * Memoized main scheduler. It is paired with the I/O scheduler in every use case provider
     * assigned in the constructor.
     */
    lateinit var mainSchedulerProvider: Provider<Scheduler>

    /**
     * Built over the server repository. PulseWaveActivity's view model is its only reader.
     */
    lateinit var postValidationErrorUseCaseProvider: Provider<PostValidationErrorUseCase>

    /**
     * Memoized transformer repository, built from its module alone. The post pulse wave, pulse
     * wave sound, user researches, PulseUseCase and UserUseCase builds take it.
     */
    lateinit var provideTransformerRepositoryProvider: Provider<TransformBoundary>

    /**
     * Built over the user repository, the cache and a transformer. HomeActivity's view model is
     * its only reader, and it is cast there to Provider<GetUserInteractor>.
     */
    lateinit var getUserUseCaseProvider: Provider<GetUserUseCase>

    /**
     * Unmemoized. The user devices and delete device use cases read it.
     */
    lateinit var deviceRepositoryProvider: Provider<DeviceRepository>

    /**
     * This provider and the next two, the update-user and delete-device ones, all feed
     * UserDevicesViewModel and no other consumer here.
     */
    lateinit var getUserDevicesUseCaseProvider: Provider<GetUserDevicesUseCase>

    lateinit var updateUserUseCaseProvider: Provider<UpdateUserUseCase>

    lateinit var deleteDeviceUseCaseProvider: Provider<DeleteDeviceUseCase>

    /**
     * Memoized. Only UserDevicesViewModel reads it.
     */
    lateinit var deviceUtilsProvider: Provider<DeviceUtils>

    /**
     * Built over the same subscription type mapper provider as the subscription mapper.
     */
    lateinit var remoteTariffMapperImplProvider: Provider<RemoteTariffMapperImpl>

    /**
     * Unmemoized tariff repository over network utils, the server API and the tariff mapper.
     */
    lateinit var tariffRepositoryProvider: Provider<TariffRepository>

    /**
     * Built over the user and tariff repositories. SubscriptionsViewModel and PaymentViewModel
     * both take it.
     */
    lateinit var getUserTariffsUseCaseProvider: Provider<GetUserTariffsUseCase>

    /**
     * Unmemoized. The payment and Google token use cases are built over it.
     */
    lateinit var paymentRepositoryProvider: Provider<PaymentRepository>

    /**
     * PaymentViewModel is the only reader of this provider and of the Google token and purchase
     * measurements providers below.
     */
    lateinit var postPaymentUseCaseProvider: Provider<PostPaymentUseCase>

    lateinit var putGoogleTokenUseCaseProvider: Provider<PutGoogleTokenUseCase>

    lateinit var postPurchaseMeasurementsUseCaseProvider: Provider<PostPurchaseMeasurementsUseCase>

    /**
     * Built over the user repository. SubscriptionsViewModel and PaymentViewModel both read it.
     */
    lateinit var resumeSubscriptionUseCaseProvider: Provider<ResumeSubscriptionUseCase>

    /**
     * Unmemoized. Both promocode use cases are built over it.
     */
    lateinit var promocodeRepositoryProvider: Provider<PromocodeRepository>

    /**
     * Read by PromocodeApplyViewModel and PaymentViewModel.
     */
    lateinit var postPromocodeUseCaseProvider: Provider<PostPromocodeUseCase>

    /**
     * Read by PromocodesViewModel only.
     */
    lateinit var getPromocodesUseCaseProvider: Provider<GetPromocodesUseCase>

    /**
     * Memoized. The help use case is its only reader.
     */
    lateinit var provideHelpRepositoryProvider: Provider<HelpBoundary>

    /**
     * HelpViewModel reads this together with the user profile use case.
     */
    lateinit var helpUseCaseProvider: Provider<HelpUseCase>

    /**
     * Built over the user repository and a transformer. HelpViewModel is its only reader.
     */
    lateinit var userProfileUseCaseProvider: Provider<UserProfileUseCase>

    /**
     * Unmemoized. It is built with the drugs, herbs and acupuncture mappers and read by seven use
     * cases.
     */
    lateinit var recommendationsRepositoryProvider: Provider<RecommendationsRepository>

    /**
     * Read by DietViewModel only.
     */
    lateinit var getRecommendationsUseCaseProvider: Provider<GetRecommendationsUseCase>

    /**
     * Built over both the recommendations and user repositories. Seven view models read it:
     * symptoms, risks, remote, acupuncture, drugs, herbal and diet.
     */
    lateinit var getUserRecommendationsUseCaseProvider: Provider<GetUserRecommendationsUseCase>

    /**
     * This provider and the next four are each read by one recommendation screen. Herbs go to
     * HerbalActivity, drugs to DrugsActivity, acupuncture to AcupunctureActivity, the raw report
     * to RemoteActivity and the precritical one to RisksActivity.
     */
    lateinit var getHerbsUseCaseProvider: Provider<GetHerbsUseCase>

    lateinit var getDrugsUseCaseProvider: Provider<GetDrugsUseCase>

    lateinit var getAcupunctureUseCaseProvider: Provider<GetAcupunctureUseCase>

    lateinit var postReportRawUseCaseProvider: Provider<PostReportRawUseCase>

    lateinit var getPrecriticalUseCaseProvider: Provider<GetPrecriticalUseCase>

    /**
     * Built over the server repository. BasicStateViewModel is its only reader.
     */
    lateinit var getYYResultUseCaseProvider: Provider<GetYYResultUseCase>

    /**
     * Built over the balancer repository rather than the server one. SettingsViewModel is its only
     * reader.
     */
    lateinit var getVersionUseCaseProvider: Provider<GetVersionUseCase>

    /**
     * Takes five repositories and a transformer. ResultsActivity and ResultsYYActivity both read
     * it.
     */
    lateinit var postPulseWaveUseCaseProvider: Provider<PostPulseWaveUseCase>

    /**
     * Read by both results screens, alongside the post-pulse-wave provider.
     */
    lateinit var getPulseResultUseCaseProvider: Provider<GetPulseResultUseCase>

    /**
     * Read by ResultsActivity only. ResultsYYActivity takes the YY feedback provider in this
     * position.
     */
    lateinit var getReportUseCaseProvider: Provider<GetReportUseCase>

    /**
     * Built over the server and user repositories. ResultsYYActivity's view model takes it.
     */
    lateinit var postYYFeedbackUseCaseProvider: Provider<PostYYFeedbackUseCase>

    /**
     * Built over the server, database and transformer repositories. ResultsSoundViewModel reads
     * it.
     */
    lateinit var postPulseWaveSoundUseCaseProvider: Provider<PostPulseWaveSoundUseCase>

    /**
     * Built over the server repository. ResultsSoundViewModel reads it.
     */
    lateinit var getPulseWaveUseCaseProvider: Provider<GetPulseWaveUseCase>

    /**
     * Read by HistoryViewModel, alongside the delete-from-database provider.
     */
    lateinit var getUserResearchesUseCaseProvider: Provider<GetUserResearchesUseCase>

    /**
     * Built over the database repository. HistoryViewModel reads it.
     */
    lateinit var deleteFromDBUseCaseProvider: Provider<DeleteFromDBUseCase>

    /**
     * Built over the database repository. PulseUserViewModel is its only reader.
     */
    lateinit var updateResearchUserDataUseCaseProvider: Provider<UpdateResearchUserDataUseCase>

    /**
     * Takes one instance of each module and the Application. Each lateinit provider must be
     * assigned before its first reader, because passing an unassigned field into a factory throws
     * UninitializedPropertyAccessException during construction. A new binding therefore goes below
     * everything it depends on.
     */
    constructor(
        appModule: AppModule,
        cacheModule: CacheModule,
        bleModule: BleModule,
        transformModule: TransformModule,
        databaseModule: DatabaseModule,
        networkModule: NetworkModule,
        platformModule: PlatformModule,
        schedulersModule: SchedulersModule,
        application: Application
    ) {
        appComponent = this
        // The per-class providers only store this component, so their order among themselves and
        // against the rest of the constructor does not matter. No subcomponent is built until a
        // dispatching injector calls get().
        signinActivitySubcomponentFactoryProvider = SigninActivitySubcomponentFactoryProvider(
            this
        )
        agreementActivitySubcomponentFactoryProvider =
            AgreementActivitySubcomponentFactoryProvider(this)
        registrationActivitySubcomponentFactoryProvider =
            RegistrationActivitySubcomponentFactoryProvider(this)
        pulseWaveActivitySubcomponentFactoryProvider =
            PulseWaveActivitySubcomponentFactoryProvider(this)
        markActivitySubcomponentFactoryProvider = MarkActivitySubcomponentFactoryProvider(this)
        profileActivitySubcomponentFactoryProvider = ProfileActivitySubcomponentFactoryProvider(
            this
        )
        symptomsRecommendationsActivitySubcomponentFactoryProvider =
            SymptomsRecommendationsActivitySubcomponentFactoryProvider(this)
        subscriptionPaymentsActivitySubcomponentFactoryProvider =
            SubscriptionPaymentsActivitySubcomponentFactoryProvider(this)
        homeActivitySubcomponentFactoryProvider = HomeActivitySubcomponentFactoryProvider(this)
        purchaseActivitySubcomponentFactoryProvider = PurchaseActivitySubcomponentFactoryProvider(
            this
        )
        paymentSettingsActivitySubcomponentFactoryProvider =
            PaymentSettingsActivitySubcomponentFactoryProvider(this)
        imageDeliveryWorkerSubcomponentFactoryProvider =
            ImageDeliveryWorkerSubcomponentFactoryProvider(this)
        checkUpdatesWorkerSubcomponentFactoryProvider =
            CheckUpdatesWorkerSubcomponentFactoryProvider(this)
        checkNotificationWorkerSubcomponentFactoryProvider =
            CheckNotificationWorkerSubcomponentFactoryProvider(this)
        userDevicesActivitySubcomponentFactoryProvider =
            UserDevicesActivitySubcomponentFactoryProvider(this)
        paymentActivitySubcomponentFactoryProvider = PaymentActivitySubcomponentFactoryProvider(this)
        subscriptionsActivitySubcomponentFactoryProvider =
            SubscriptionsActivitySubcomponentFactoryProvider(this)
        promocodeApplyActivitySubcomponentFactoryProvider =
            PromocodeApplyActivitySubcomponentFactoryProvider(this)
        promocodesActivitySubcomponentFactoryProvider =
            PromocodesActivitySubcomponentFactoryProvider(this)
        helpActivitySubcomponentFactoryProvider = HelpActivitySubcomponentFactoryProvider(this)
        bleScanActivitySubcomponentFactoryProvider = BleScanActivitySubcomponentFactoryProvider(
            this
        )
        dietActivitySubcomponentFactoryProvider = DietActivitySubcomponentFactoryProvider(this)
        herbalActivitySubcomponentFactoryProvider = HerbalActivitySubcomponentFactoryProvider(
            this
        )
        drugsActivitySubcomponentFactoryProvider = DrugsActivitySubcomponentFactoryProvider(this)
        acupunctureActivitySubcomponentFactoryProvider =
            AcupunctureActivitySubcomponentFactoryProvider(this)
        remoteActivitySubcomponentFactoryProvider = RemoteActivitySubcomponentFactoryProvider(this)
        risksActivitySubcomponentFactoryProvider = RisksActivitySubcomponentFactoryProvider(this)
        symptomsActivitySubcomponentFactoryProvider = SymptomsActivitySubcomponentFactoryProvider(
            this
        )
        basicStateActivitySubcomponentFactoryProvider =
            BasicStateActivitySubcomponentFactoryProvider(this)
        settingsActivitySubcomponentFactoryProvider = SettingsActivitySubcomponentFactoryProvider(
            this
        )
        resultsActivitySubcomponentFactoryProvider = ResultsActivitySubcomponentFactoryProvider(
            this
        )
        resultsYYActivitySubcomponentFactoryProvider = ResultsYYActivitySubcomponentFactoryProvider(
            this
        )
        resultsSoundActivitySubcomponentFactoryProvider =
            ResultsSoundActivitySubcomponentFactoryProvider(this)
        historyActivitySubcomponentFactoryProvider = HistoryActivitySubcomponentFactoryProvider(
            this
        )
        pulseUserActivitySubcomponentFactoryProvider = PulseUserActivitySubcomponentFactoryProvider(
            this
        )
        mainActivitySubcomponentFactoryProvider = MainActivitySubcomponentFactoryProvider(this)
        archiveActivitySubcomponentFactoryProvider = ArchiveActivitySubcomponentFactoryProvider(
            this
        )
        graphicKeyActivitySubcomponentFactoryProvider =
            GraphicKeyActivitySubcomponentFactoryProvider(this)
        yYActivitySubcomponentFactoryProvider = YYActivitySubcomponentFactoryProvider(this)
        soundActivitySubcomponentFactoryProvider = SoundActivitySubcomponentFactoryProvider(this)
        firmwareActivitySubcomponentFactoryProvider = FirmwareActivitySubcomponentFactoryProvider(this)
        // Wraps the constructor's Application in an instance provider. The context and telephony
        // providers read it, so it comes before both.
        this.applicationProvider = InstanceFactory.create<Application>(application)
        // DoubleCheck calls the module once, on the first get(), and returns that Context
        // afterwards. A second thread arriving meanwhile waits instead of building a second
        // Context.
        this.provideApplicationContextProvider =
            DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModule,
                applicationProvider
            ))
        // Paper's default book. Only MainActivity takes it.
        this.provideBookProvider = AppModule_ProvideBookFactory(appModule)
        // First reader of the context provider among the network bindings. With the connection
        // specs and the cache, it completes what the three clients share.
        this.provideInternetConnectionInterceptorProvider =
            DoubleCheck.provider(NetworkModule_ProvideInternetConnectionInterceptorFactory.create(networkModule,
                provideApplicationContextProvider
            ))
        // The module builds the spec list from itself alone, so the only ordering need is that
        // this line comes before the clients.
        this.provideConnectionSpecsProvider =
            DoubleCheck.provider(NetworkModule_ProvideConnectionSpecsFactory.create(networkModule))
        // Comes before the response interceptor, the DNS resolver, the authenticator and every use
        // case that reads the cache.
        this.provideCacheRepositoryProvider =
            DoubleCheck.provider(CacheModule_ProvideCacheRepositoryFactory.create(cacheModule,
                provideApplicationContextProvider
            ))
        // Depends on the cache provider just assigned. The three clients below each take it.
        this.provideServerResponseInterceptorProvider =
            DoubleCheck.provider(NetworkModule_ProvideServerResponseInterceptorFactory.create(networkModule,
                provideCacheRepositoryProvider
            ))
        // The merged client factory builds the balancer client for variant 1
        this.provideBalancerClientProvider =
            DoubleCheck.provider(NetworkModule_ProvideTokenClientFactory(networkModule,
                provideInternetConnectionInterceptorProvider,
                provideConnectionSpecsProvider,
                provideServerResponseInterceptorProvider,
                1
            ) as Provider<OkHttpClient>)
        // Needs nothing from the graph.
        this.provideBalancerGsonProvider =
            DoubleCheck.provider(NetworkModule_ProvideBalancerGsonFactory.create(networkModule))
        this.provideBalancerRetrofitProvider =
            DoubleCheck.provider(NetworkModule_ProvideTokenRetrofitFactory(networkModule,
                provideBalancerClientProvider, provideBalancerGsonProvider, 1
            ))
        // Creates the balancer API from the memoized balancer Retrofit, so one Retrofit backs
        // every balancer call.
        this.provideBalancerApiProvider =
            DoubleCheck.provider(NetworkModule_ProvideBalancerApiFactory.create(networkModule,
                provideBalancerRetrofitProvider
            ))
        // Must precede the DNS resolver, which takes the balancer repository.
        this.provideBalancerRepositoryProvider =
            DoubleCheck.provider(NetworkModule_ProvideBalancerRepositoryFactory.create(networkModule,
                provideBalancerApiProvider
            ))
        // Reads only the context. Every plain-factory repository below takes this provider.
        this.networkUtilsProvider =
            DoubleCheck.provider(PlatformModule_NetworkUtilsFactory.create(platformModule,
                provideApplicationContextProvider
            ))
        // Built from the Application provider directly, not from the memoized context.
        this.provideTelephonyManagerProvider =
            DoubleCheck.provider(AppModule_ProvideTelephonyManagerFactory.create(appModule,
                applicationProvider
            ))
        // Needs telephony, the balancer repository and the cache, all assigned above, plus a
        // transformer factory made inline. Because the resolver depends on the balancer
        // repository, the balancer client cannot also take the resolver without forming a loop:
        // resolver, balancer repository, API, Retrofit, client.
        this.provideDnsResolverProvider =
            DoubleCheck.provider(NetworkModule_ProvideDnsResolverFactory.create(networkModule,
                provideTelephonyManagerProvider,
                provideBalancerRepositoryProvider,
                provideCacheRepositoryProvider,
                AsyncSingleTransformer_Factory.create()))
        // Built by the token-client factory class with the specs, the internet interceptor, the
        // response interceptor and 0, then cast to OkHttpClient. Unlike the server client, it has
        // no resolver or authenticator.
        this.provideTokenClientProvider = DoubleCheck.provider(
            NetworkModule_ProvideTokenClientFactory(networkModule,
                provideConnectionSpecsProvider,
                provideInternetConnectionInterceptorProvider,
                provideServerResponseInterceptorProvider,
                0
            ) as Provider<OkHttpClient>)
        this.provideTokenGsonProvider =
            DoubleCheck.provider(NetworkModule_ProvideTokenGsonFactory.create(networkModule))
        // Token Retrofit over the token client and the token Gson, with 0 where the balancer
        // Retrofit uses 1.
        this.provideTokenRetrofitProvider = DoubleCheck.provider(
            NetworkModule_ProvideTokenRetrofitFactory(networkModule,
                provideTokenClientProvider, provideTokenGsonProvider, 0
            ))
        this.provideTokenApiProvider =
            DoubleCheck.provider(NetworkModule_ProvideTokenApiFactory.create(networkModule,
                provideTokenRetrofitProvider
            ))
        // Needs the token API, so the whole token stack above must come first. The server client
        // below needs this authenticator, so it must come before that client.
        this.provideTokenAuthenticatorProvider =
            DoubleCheck.provider(NetworkModule_ProvideTokenClientFactory(networkModule,
                provideApplicationContextProvider,
                provideTokenApiProvider,
                provideCacheRepositoryProvider,
                3
            ) as Provider<TokenAuthenticator>)
        this.provideServerRequestInterceptorProvider =
            DoubleCheck.provider(NetworkModule_ProvideServerRequestInterceptorFactory.create(networkModule,
                provideCacheRepositoryProvider
            ))
        // Takes six providers, all assigned above: resolver, specs, authenticator, internet
        // interceptor, request interceptor and response interceptor. This is the last OkHttp
        // client built and the only one with a resolver, an authenticator or a request
        // interceptor.
        this.provideServerClientProvider = DoubleCheck.provider(
            NetworkModule_ProvideServerClientFactory.create(networkModule,
                provideDnsResolverProvider,
                provideConnectionSpecsProvider,
                provideTokenAuthenticatorProvider,
                provideInternetConnectionInterceptorProvider,
                provideServerRequestInterceptorProvider,
                provideServerResponseInterceptorProvider
            ))
        this.provideServerGsonProvider =
            DoubleCheck.provider(NetworkModule_ProvideServerGsonFactory.create(networkModule))
        this.provideServerRetrofitProvider = DoubleCheck.provider(
            NetworkModule_ProvideServerRetrofitFactory.create(networkModule,
                provideServerClientProvider, provideServerGsonProvider
            ))
        // From here down, repositories can be built over the server API.
        this.provideServerApiProvider =
            DoubleCheck.provider(NetworkModule_ProvideServerApiFactory.create(networkModule,
                provideServerRetrofitProvider
            ))
        // A local, not a field. The subscription mapper and the tariff mapper below are both built
        // over this one provider.
        val remoteSubscriptionTypeMapperImplProvider =
            RemoteSubscriptionTypeMapperImpl_Factory.create()
        this.remoteSubscriptionMapperImplProvider =
            RemoteSubscriptionMapperImpl_Factory.create(remoteSubscriptionTypeMapperImplProvider)
        // Only the user repository takes this mapper.
        this.remoteUserMapperImplProvider =
            RemoteUserMapperImpl_Factory.create(remoteSubscriptionMapperImplProvider)
        // Uses the user mapper and a trailing 0. The device repository below uses the same factory
        // class with the device mapper and 1.
        this.userRepositoryProvider = UserRepository_Factory(networkUtilsProvider,
            provideServerApiProvider, remoteUserMapperImplProvider, 0
        ) as Provider<UserRepository>
        // Depends only on the BLE module and the context, so it can sit anywhere after the context
        // provider.
        this.provideBluetoothManagerProvider = DoubleCheck.provider(
            BleModule_ProvideBluetoothManagerFactory.create(bleModule, provideApplicationContextProvider)
        )
        // The database repository is built from the database module alone; it takes no context
        // provider.
        this.provideDatabaseRepositoryProvider =
            DoubleCheck.provider(DatabaseModule_ProvideDatabaseRepositoryFactory.create(databaseModule))
        // Must precede the validation error use case, the first use case built.
        this.provideServerRepositoryProvider = DoubleCheck.provider(
            NetworkModule_ProvideServerRepositoryFactory.create(networkModule,
                provideServerApiProvider
            ))
        // Every use case provider below takes this scheduler and the main one, so both must come
        // before any of them.
        this.ioSchedulerProvider = SchedulersModule_IoSchedulerFactory.create(schedulersModule)
        this.mainSchedulerProvider = DoubleCheck.provider(
            SchedulersModule_MainSchedulerFactory.create(schedulersModule)
        )
        // HelpUseCase_Factory builds ten use cases in this constructor, each with its own
        // repository and a trailing integer from 0 to 9, each number used once. This one takes the
        // server repository and 7. Each result is cast to the field's type.
        this.postValidationErrorUseCaseProvider = HelpUseCase_Factory(
            provideServerRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            7
        ) as Provider<PostValidationErrorUseCase>
        // First needed by the post pulse wave use case further down.
        this.provideTransformerRepositoryProvider =
            DoubleCheck.provider(TransformModule_ProvideTransformerRepositoryFactory.create(transformModule))
        // GetUserUseCase_Factory builds three use cases here, with 0, 1 and 2. This one takes the
        // user repository, the cache and a new transformer factory.
        this.getUserUseCaseProvider = GetUserUseCase_Factory(userRepositoryProvider,
            provideCacheRepositoryProvider,
            AsyncSingleTransformer_Factory.create<Any>(),
            ioSchedulerProvider,
            mainSchedulerProvider,
            0
        ) as Provider<GetUserUseCase>
        this.deviceRepositoryProvider = UserRepository_Factory(networkUtilsProvider,
            provideServerApiProvider, RemoteDeviceMapperImpl_Factory.create(), 1
        ) as Provider<DeviceRepository>
        // UserProfileUseCase_Factory builds six use cases here, numbered 0 to 5. The two with 4
        // and 5 take two repositories, while the others take one repository and a transformer
        // factory.
        this.getUserDevicesUseCaseProvider = UserProfileUseCase_Factory(userRepositoryProvider,
            deviceRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            4
        ) as Provider<GetUserDevicesUseCase>
        // GetDrugsUseCase_Factory builds nine use cases here, numbered 0 to 8, each over one
        // repository and the two schedulers. This one uses the user repository and 8.
        this.updateUserUseCaseProvider = GetDrugsUseCase_Factory(userRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            8
        ) as Provider<UpdateUserUseCase>
        this.deleteDeviceUseCaseProvider = GetDrugsUseCase_Factory(deviceRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            1
        ) as Provider<DeleteDeviceUseCase>
        this.deviceUtilsProvider =
            DoubleCheck.provider(PlatformModule_DeviceUtilsFactory.create(platformModule,
                provideApplicationContextProvider
            ))
        // Reuses the subscription type mapper local, so subscription and tariff mapping share one
        // provider.
        this.remoteTariffMapperImplProvider =
            RemoteTariffMapperImpl_Factory.create(remoteSubscriptionTypeMapperImplProvider)
        this.tariffRepositoryProvider = TariffRepository_Factory.create(networkUtilsProvider,
            provideServerApiProvider, remoteTariffMapperImplProvider
        )
        this.getUserTariffsUseCaseProvider = UserProfileUseCase_Factory(userRepositoryProvider,
            tariffRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            5
        ) as Provider<GetUserTariffsUseCase>
        this.paymentRepositoryProvider = PaymentRepository_Factory.create(networkUtilsProvider,
            provideServerApiProvider
        )
        this.postPaymentUseCaseProvider = HelpUseCase_Factory(paymentRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            5
        ) as Provider<PostPaymentUseCase>
        this.putGoogleTokenUseCaseProvider = HelpUseCase_Factory(paymentRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            8
        ) as Provider<PutGoogleTokenUseCase>
        // Built over the user repository, not the payment one.
        this.postPurchaseMeasurementsUseCaseProvider =
            HelpUseCase_Factory(userRepositoryProvider,
                ioSchedulerProvider,
                mainSchedulerProvider,
                6
            ) as Provider<PostPurchaseMeasurementsUseCase>
        this.resumeSubscriptionUseCaseProvider = GetDrugsUseCase_Factory(
            userRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            7
        ) as Provider<ResumeSubscriptionUseCase>
        this.promocodeRepositoryProvider = PromocodeRepository_Factory.create(networkUtilsProvider,
            provideServerApiProvider
        )
        this.postPromocodeUseCaseProvider = GetDrugsUseCase_Factory(
            promocodeRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            5
        ) as Provider<PostPromocodeUseCase>
        this.getPromocodesUseCaseProvider = HelpUseCase_Factory(
            promocodeRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            3
        ) as Provider<GetPromocodesUseCase>
        // Produced by the token-client factory class with network utils, the server API, a new
        // question-answer mapper factory and 2, then memoized and cast to HelpBoundary.
        this.provideHelpRepositoryProvider = DoubleCheck.provider(
            NetworkModule_ProvideTokenClientFactory(networkModule,
                networkUtilsProvider,
                provideServerApiProvider,
                RemoteQuestionsAnswersMapperImpl_Factory.create(),
                2
            ) as Provider<HelpBoundary>)
        this.helpUseCaseProvider = HelpUseCase_Factory(provideHelpRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            0
        ) as Provider<HelpUseCase>
        this.userProfileUseCaseProvider = UserProfileUseCase_Factory(userRepositoryProvider,
            AsyncSingleTransformer_Factory.create<Any>(),
            ioSchedulerProvider,
            mainSchedulerProvider,
            0
        ) as Provider<UserProfileUseCase>
        this.recommendationsRepositoryProvider = RecommendationsRepository_Factory.create(
            networkUtilsProvider,
            provideServerApiProvider,
            RemoteDrugsMapperImpl_Factory.create(),
            RemoteHerbsMapperImpl_Factory.create(),
            RemoteAcupuncturesMapperImpl_Factory.create()
        )
        this.getRecommendationsUseCaseProvider =
            UserProfileUseCase_Factory(recommendationsRepositoryProvider,
                AsyncSingleTransformer_Factory.create<Any>(),
                ioSchedulerProvider,
                mainSchedulerProvider,
                3
            ) as Provider<GetRecommendationsUseCase>
        this.getUserRecommendationsUseCaseProvider =
            GetUserUseCase_Factory(recommendationsRepositoryProvider,
                userRepositoryProvider,
                AsyncSingleTransformer_Factory.create<Any>(),
                ioSchedulerProvider,
                mainSchedulerProvider,
                1
            ) as Provider<GetUserRecommendationsUseCase>
        this.getHerbsUseCaseProvider = HelpUseCase_Factory(recommendationsRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            2
        ) as Provider<GetHerbsUseCase>
        this.getDrugsUseCaseProvider = GetDrugsUseCase_Factory(recommendationsRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            0
        ) as Provider<GetDrugsUseCase>
        this.getAcupunctureUseCaseProvider =
            HelpUseCase_Factory(recommendationsRepositoryProvider,
                ioSchedulerProvider,
                mainSchedulerProvider,
                1
            ) as Provider<GetAcupunctureUseCase>
        this.postReportRawUseCaseProvider = GetDrugsUseCase_Factory(recommendationsRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            6
        ) as Provider<PostReportRawUseCase>
        this.getPrecriticalUseCaseProvider =
            GetDrugsUseCase_Factory(recommendationsRepositoryProvider,
                ioSchedulerProvider,
                mainSchedulerProvider,
                2
            ) as Provider<GetPrecriticalUseCase>
        this.getYYResultUseCaseProvider = GetDrugsUseCase_Factory(provideServerRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            4
        ) as Provider<GetYYResultUseCase>
        // The only use case here built over the balancer repository.
        this.getVersionUseCaseProvider = HelpUseCase_Factory(provideBalancerRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            4
        ) as Provider<GetVersionUseCase>
        // PostPulseWaveUseCase_Factory builds two use cases. This one takes the server, database,
        // user, cache and transformer repositories in that order, a transformer factory and 0.
        this.postPulseWaveUseCaseProvider = PostPulseWaveUseCase_Factory(
            provideServerRepositoryProvider,
            provideDatabaseRepositoryProvider,
            userRepositoryProvider,
            provideCacheRepositoryProvider,
            provideTransformerRepositoryProvider,
            AsyncSingleTransformer_Factory.create<Any>(),
            ioSchedulerProvider,
            mainSchedulerProvider,
            0
        ) as Provider<PostPulseWaveUseCase>
        // GetPulseResultUseCase_Factory builds two use cases. This one takes the server, user and
        // cache repositories, a transformer and 0.
        this.getPulseResultUseCaseProvider = GetPulseResultUseCase_Factory(
            provideServerRepositoryProvider,
            userRepositoryProvider,
            provideCacheRepositoryProvider,
            AsyncSingleTransformer_Factory.create<Any>(),
            ioSchedulerProvider,
            mainSchedulerProvider,
            0
        ) as Provider<GetPulseResultUseCase>
        this.getReportUseCaseProvider = GetDrugsUseCase_Factory(
            provideServerRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            3
        ) as Provider<GetReportUseCase>
        this.postYYFeedbackUseCaseProvider = GetUserUseCase_Factory(
            provideServerRepositoryProvider,
            userRepositoryProvider,
            AsyncSingleTransformer_Factory.create<Any>(),
            ioSchedulerProvider,
            mainSchedulerProvider,
            2
        ) as Provider<PostYYFeedbackUseCase>
        this.postPulseWaveSoundUseCaseProvider = GetPulseResultUseCase_Factory(
            provideServerRepositoryProvider,
            provideDatabaseRepositoryProvider,
            provideTransformerRepositoryProvider,
            AsyncSingleTransformer_Factory.create<Any>(),
            ioSchedulerProvider,
            mainSchedulerProvider,
            1
        ) as Provider<PostPulseWaveSoundUseCase>
        this.getPulseWaveUseCaseProvider = UserProfileUseCase_Factory(
            provideServerRepositoryProvider,
            AsyncSingleTransformer_Factory.create<Any>(),
            ioSchedulerProvider,
            mainSchedulerProvider,
            2
        ) as Provider<GetPulseWaveUseCase>
        // Takes the server, user, database, cache and transformer repositories in that order, a
        // transformer and 1.
        this.getUserResearchesUseCaseProvider =
            PostPulseWaveUseCase_Factory(provideServerRepositoryProvider,
                userRepositoryProvider,
                provideDatabaseRepositoryProvider,
                provideCacheRepositoryProvider,
                provideTransformerRepositoryProvider,
                AsyncSingleTransformer_Factory.create<Any>(),
                ioSchedulerProvider,
                mainSchedulerProvider,
                1
            ) as Provider<GetUserResearchesUseCase>
        this.deleteFromDBUseCaseProvider = UserProfileUseCase_Factory(
            provideDatabaseRepositoryProvider,
            AsyncSingleTransformer_Factory.create<Any>(),
            ioSchedulerProvider,
            mainSchedulerProvider,
            1
        ) as Provider<DeleteFromDBUseCase>
        // Last assignment in the constructor. Nothing in the constructor reads it, but
        // PulseUserActivity's subcomponent does.
        this.updateResearchUserDataUseCaseProvider = HelpUseCase_Factory(
            provideDatabaseRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider,
            9
        ) as Provider<UpdateResearchUserDataUseCase>
    }

    /**
     * Entry point for the application object. It fills the two injector fields and nothing else.
     */
    override fun inject(instance: YYApplication) {
        injectYYApplication(instance)
    }

    /**
     * Builds the class map twice, so the two injectors hold equal but distinct maps. Both get an
     * empty string-keyed map, so lookups can match only by class.
     */
    private fun injectYYApplication(instance: YYApplication): YYApplication {
        instance.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
        )
        // The worker injector gets all 41 entries, activities included, not just the three worker
        // classes. Any of them can be injected through either field.
        instance.coroutineWorkerInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
        )
        return instance
    }

    /**
     * A new PulseUseCase provider, as SymptomsRecommendationsActivity's subcomponent builds one, for
     * the older screens.
     */
    fun newPulseUseCaseProvider(): Provider<PulseUseCase> = PulseUseCase_Factory.create(
        provideServerRepositoryProvider,
        provideDatabaseRepositoryProvider,
        (userRepositoryProvider as Provider<UserBoundary>),
        provideTransformerRepositoryProvider,
        AsyncSingleTransformer_Factory.create(),
        AsyncSingleTransformer_Factory.create(),
        AsyncSingleTransformer_Factory.create(),
        AsyncSingleTransformer_Factory.create(),
        AsyncSingleTransformer_Factory.create(),
        AsyncSingleTransformer_Factory.create(),
        AsyncSingleTransformer_Factory.create(),
        AsyncSingleTransformer_Factory.create()
    ) as Provider<PulseUseCase>

    /**
     * Builds a new ImmutableMap on every call. Every activity subcomponent calls this during
     * inject, so each injected activity holds its own map, but the Provider values are the same 40
     * objects. The expected size of 40 matches the entries and is only a sizing hint. Guava's
     * build() throws IllegalArgumentException on a duplicate class key. A class absent from this
     * map cannot be injected through a DispatchingAndroidInjector, which throws
     * IllegalArgumentException for it.
     */
    fun mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(): Map<Class<*>, Provider<AndroidInjector.Factory<*>>> {
        // Guava's ImmutableMap keeps insertion order for iteration. 41 entries are put against a
        // size hint of 40, and the builder grows past the hint, so the hint changes only the first
        // allocation.
        return ImmutableMap.builderWithExpectedSize<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            40
        )
            .put(
                SigninActivity::class.java!!,
                signinActivitySubcomponentFactoryProvider
            )
            .put(
                AgreementActivity::class.java!!,
                agreementActivitySubcomponentFactoryProvider
            )
            .put(
                RegistrationActivity::class.java!!,
                registrationActivitySubcomponentFactoryProvider
            )
            .put(
                PulseWaveActivity::class.java!!,
                pulseWaveActivitySubcomponentFactoryProvider
            )
            .put(
                MarkActivity::class.java!!,
                markActivitySubcomponentFactoryProvider
            )
            .put(
                ProfileActivity::class.java!!,
                profileActivitySubcomponentFactoryProvider
            )
            .put(
                SymptomsRecommendationsActivity::class.java!!,
                symptomsRecommendationsActivitySubcomponentFactoryProvider
            )
            .put(
                SubscriptionPaymentsActivity::class.java!!,
                subscriptionPaymentsActivitySubcomponentFactoryProvider
            )
            .put(
                HomeActivity::class.java!!,
                homeActivitySubcomponentFactoryProvider
            )
            .put(
                PurchaseActivity::class.java!!,
                purchaseActivitySubcomponentFactoryProvider
            )
            .put(
                PaymentSettingsActivity::class.java!!,
                paymentSettingsActivitySubcomponentFactoryProvider
            )
            .put(
                ImageDeliveryWorker::class.java!!,
                imageDeliveryWorkerSubcomponentFactoryProvider
            )
            .put(
                CheckUpdatesWorker::class.java!!,
                checkUpdatesWorkerSubcomponentFactoryProvider
            )
            .put(
                CheckNotificationWorker::class.java!!,
                checkNotificationWorkerSubcomponentFactoryProvider
            )
            .put(
                UserDevicesActivity::class.java!!,
                userDevicesActivitySubcomponentFactoryProvider
            )
            .put(
                PaymentActivity::class.java!!,
                paymentActivitySubcomponentFactoryProvider
            )
            .put(
                SubscriptionsActivity::class.java!!,
                subscriptionsActivitySubcomponentFactoryProvider
            )
            .put(
                PromocodeApplyActivity::class.java!!,
                promocodeApplyActivitySubcomponentFactoryProvider
            )
            .put(
                PromocodesActivity::class.java!!,
                promocodesActivitySubcomponentFactoryProvider
            )
            .put(
                HelpActivity::class.java!!,
                helpActivitySubcomponentFactoryProvider
            )
            .put(
                BleScanActivity::class.java!!,
                bleScanActivitySubcomponentFactoryProvider
            )
            .put(
                DietActivity::class.java!!,
                dietActivitySubcomponentFactoryProvider
            )
            .put(
                HerbalActivity::class.java!!,
                herbalActivitySubcomponentFactoryProvider
            )
            .put(
                DrugsActivity::class.java!!,
                drugsActivitySubcomponentFactoryProvider
            )
            .put(
                AcupunctureActivity::class.java!!,
                acupunctureActivitySubcomponentFactoryProvider
            )
            .put(
                RemoteActivity::class.java!!,
                remoteActivitySubcomponentFactoryProvider
            )
            .put(
                RisksActivity::class.java!!,
                risksActivitySubcomponentFactoryProvider
            )
            .put(
                SymptomsActivity::class.java!!,
                symptomsActivitySubcomponentFactoryProvider
            )
            .put(
                BasicStateActivity::class.java!!,
                basicStateActivitySubcomponentFactoryProvider
            )
            .put(
                SettingsActivity::class.java!!,
                settingsActivitySubcomponentFactoryProvider
            )
            .put(
                ResultsActivity::class.java!!,
                resultsActivitySubcomponentFactoryProvider
            )
            .put(
                ResultsYYActivity::class.java!!,
                resultsYYActivitySubcomponentFactoryProvider
            )
            .put(
                ResultsSoundActivity::class.java!!,
                resultsSoundActivitySubcomponentFactoryProvider
            )
            .put(
                HistoryActivity::class.java!!,
                historyActivitySubcomponentFactoryProvider
            )
            .put(
                PulseUserActivity::class.java!!,
                pulseUserActivitySubcomponentFactoryProvider
            )
            .put(
                MainActivity::class.java!!,
                mainActivitySubcomponentFactoryProvider
            )
            .put(
                ArchiveActivity::class.java!!,
                archiveActivitySubcomponentFactoryProvider
            )
            .put(
                GraphicKeyActivity::class.java!!,
                graphicKeyActivitySubcomponentFactoryProvider
            )
            .put(
                YYActivity::class.java!!,
                yYActivitySubcomponentFactoryProvider
            )
            .put(
                SoundActivity::class.java!!,
                soundActivitySubcomponentFactoryProvider
            )
            .put(
                FirmwareActivity::class.java!!,
                firmwareActivitySubcomponentFactoryProvider
            )
            .build()
    }

    /**
     * Each of these private providers keeps the component and returns a new factory on every
     * get(). Nothing is cached, so each injection starts with a new factory and a new
     * subcomponent.
     */
    private class SigninActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return SigninActivitySubcomponentFactory(appComponent)
        }
    }

    private class AgreementActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return AgreementActivitySubcomponentFactory(
                appComponent
            )
        }
    }

    private class RegistrationActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return RegistrationActivitySubcomponentFactory(
                appComponent
            )
        }
    }

    private class PulseWaveActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return PulseWaveActivitySubcomponentFactory(appComponent)
        }
    }

    private class MarkActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return MarkActivitySubcomponentFactory(appComponent)
        }
    }

    private class ProfileActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return ProfileActivitySubcomponentFactory(appComponent)
        }
    }

    private class SymptomsRecommendationsActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return SymptomsRecommendationsActivitySubcomponentFactory(
                appComponent
            )
        }
    }

    private class SubscriptionPaymentsActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return SubscriptionPaymentsActivitySubcomponentFactory(
                appComponent
            )
        }
    }

    private class HomeActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return HomeActivitySubcomponentFactory(appComponent)
        }
    }

    private class PurchaseActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return PurchaseActivitySubcomponentFactory(appComponent)
        }
    }

    private class PaymentSettingsActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return PaymentSettingsActivitySubcomponentFactory(
                appComponent
            )
        }
    }

    /**
     * Worker providers follow the same pattern. The worker subcomponents they lead to only copy
     * memoized instances into the worker.
     */
    private class ImageDeliveryWorkerSubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return ImageDeliveryWorkerSubcomponentFactory(appComponent)
        }
    }

    private class CheckUpdatesWorkerSubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return CheckUpdatesWorkerSubcomponentFactory(appComponent)
        }
    }

    private class CheckNotificationWorkerSubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return CheckNotificationWorkerSubcomponentFactory(appComponent)
        }
    }

    private class UserDevicesActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return UserDevicesActivitySubcomponentFactory(appComponent)
        }
    }

    private class PaymentActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return PaymentActivitySubcomponentFactory(appComponent)
        }
    }

    private class SubscriptionsActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return SubscriptionsActivitySubcomponentFactory(appComponent)
        }
    }

    private class PromocodeApplyActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return PromocodeApplyActivitySubcomponentFactory(appComponent)
        }
    }

    private class PromocodesActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return PromocodesActivitySubcomponentFactory(appComponent)
        }
    }

    private class HelpActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return HelpActivitySubcomponentFactory(appComponent)
        }
    }

    private class BleScanActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return BleScanActivitySubcomponentFactory(appComponent)
        }
    }

    private class DietActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return DietActivitySubcomponentFactory(appComponent)
        }
    }

    private class HerbalActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return HerbalActivitySubcomponentFactory(appComponent)
        }
    }

    private class DrugsActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return DrugsActivitySubcomponentFactory(appComponent)
        }
    }

    private class AcupunctureActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return AcupunctureActivitySubcomponentFactory(appComponent)
        }
    }

    private class RemoteActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return RemoteActivitySubcomponentFactory(appComponent)
        }
    }

    private class RisksActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return RisksActivitySubcomponentFactory(appComponent)
        }
    }

    private class SymptomsActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return SymptomsActivitySubcomponentFactory(appComponent)
        }
    }

    private class BasicStateActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return BasicStateActivitySubcomponentFactory(appComponent)
        }
    }

    private class SettingsActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return SettingsActivitySubcomponentFactory(appComponent)
        }
    }

    private class ResultsActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return ResultsActivitySubcomponentFactory(appComponent)
        }
    }

    private class ResultsYYActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return ResultsYYActivitySubcomponentFactory(appComponent)
        }
    }

    private class ResultsSoundActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return ResultsSoundActivitySubcomponentFactory(appComponent)
        }
    }

    private class HistoryActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return HistoryActivitySubcomponentFactory(appComponent)
        }
    }

    private class PulseUserActivitySubcomponentFactoryProvider :
        Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return PulseUserActivitySubcomponentFactory(appComponent)
        }
    }

    private class MainActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return MainActivitySubcomponentFactory(appComponent)
        }
    }

    private class ArchiveActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return ArchiveActivitySubcomponentFactory(appComponent)
        }
    }

    private class GraphicKeyActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return GraphicKeyActivitySubcomponentFactory(appComponent)
        }
    }

    private class YYActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return YYActivitySubcomponentFactory(appComponent)
        }
    }

    /**
     * Declared before SoundActivity's provider, while the map puts FirmwareActivity last.
     * Declaration order has no effect on the map.
     */
    private class FirmwareActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return FirmwareActivitySubcomponentFactory(appComponent)
        }
    }

    private class SoundActivitySubcomponentFactoryProvider : Provider<AndroidInjector.Factory<*>> {
        private final val appComponent: DaggerAppComponent

        internal constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }

        override fun `get`(): AndroidInjector.Factory<*> {
            return SoundActivitySubcomponentFactory(appComponent)
        }
    }

    /**
     * Every create() builds a new subcomponent, so each PulseUserActivity injection gets new view
     * model providers over the component's shared use cases.
     */
    class PulseUserActivitySubcomponentFactory : AndroidInjector.Factory<PulseUserActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: PulseUserActivity): AndroidInjector<PulseUserActivity> {
            return PulseUserActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    /**
     * Gives PulseUserActivity an android injector over the application class map and a
     * ViewModelFactory over PulseUserViewModel. That view model's provider reads the Application
     * and the research user data use case.
     */
    class PulseUserActivitySubcomponentImpl : AndroidInjector<PulseUserActivity> {
        val appComponent: DaggerAppComponent

        lateinit var pulseUserViewModelProvider: Provider<PulseUserViewModel>

        constructor(appComponent: DaggerAppComponent, activity: PulseUserActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * The activity parameter is not read, so the provider is built from component fields only
         * and does not depend on the activity's state.
         */
        private fun initialize(activity: PulseUserActivity) {
            this.pulseUserViewModelProvider =
                PulseUserViewModel_Factory.create(appComponent.applicationProvider,
                    (appComponent.updateResearchUserDataUseCaseProvider as Provider<UpdateResearchUserDataInteractor>)
                )
        }

        override fun inject(instance: PulseUserActivity) {
            injectPulseUserActivity(instance)
        }

        private fun injectPulseUserActivity(instance: PulseUserActivity): PulseUserActivity {
            // Gives the activity a new DispatchingAndroidInjector over a freshly built class map,
            // so classes the activity injects resolve through the application's 41 entries.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            // A one-entry map keyed by the view model class. The cast is needed because the map's
            // value type is Provider<ViewModel>.
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                PulseUserViewModel::class.java,
                pulseUserViewModelProvider as Provider<ViewModel>
            )
            // Stored in the activity's vmFactory field; other screens here use a field named
            // factory.
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class MainActivitySubcomponentFactory : AndroidInjector.Factory<MainActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: MainActivity): AndroidInjector<MainActivity> {
            return MainActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    /**
     * The older home screen: Paper's book, and the intro view model over a UserUseCase built as
     * for PaymentSettingsActivity.
     */
    class MainActivitySubcomponentImpl : AndroidInjector<MainActivity> {
        val appComponent: DaggerAppComponent

        lateinit var userUseCaseProvider: Provider<UserUseCase>

        lateinit var introViewModelProvider: Provider<IntroViewModel>

        constructor(appComponent: DaggerAppComponent, activity: MainActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * The same provider shape is rebuilt in the payment settings, purchase, subscription
         * payments and profile subcomponents, so changing UserUseCase's parameters means updating
         * all five builds.
         */
        private fun initialize(activity: MainActivity) {
            this.userUseCaseProvider = UserUseCase_Factory.create(
                appComponent.provideServerRepositoryProvider,
                (appComponent.userRepositoryProvider as Provider<UserBoundary>),
                appComponent.provideCacheRepositoryProvider,
                appComponent.provideTransformerRepositoryProvider,
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create()
            ) as Provider<UserUseCase>
            // Takes the user use case provider built just above, so that assignment must come
            // first.
            this.introViewModelProvider = IntroViewModel_Factory(
                appComponent.applicationProvider, userUseCaseProvider
            ) as Provider<IntroViewModel>
        }

        override fun inject(instance: MainActivity) {
            injectMainActivity(instance)
        }

        private fun injectMainActivity(instance: MainActivity): MainActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            // A direct get() from the unmemoized book provider, assigned as an instance rather
            // than a provider.
            instance.book = appComponent.provideBookProvider.get()
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                IntroViewModel::class.java,
                introViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class ArchiveActivitySubcomponentFactory : AndroidInjector.Factory<ArchiveActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: ArchiveActivity): AndroidInjector<ArchiveActivity> {
            return ArchiveActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    /**
     * The older history screen injects nothing itself. Its own injector adds ResearchesFragment,
     * the fragment it shows, to the class map.
     */
    class ArchiveActivitySubcomponentImpl : AndroidInjector<ArchiveActivity> {
        val appComponent: DaggerAppComponent

        lateinit var researchesFragmentSubcomponentFactoryProvider: Provider<AndroidInjector.Factory<*>>

        constructor(appComponent: DaggerAppComponent, activity: ArchiveActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        private fun initialize(activity: ArchiveActivity) {
            // The lambda captures this subcomponent, so each ResearchesFragment factory it returns
            // can reach the archive subcomponent's class map.
            this.researchesFragmentSubcomponentFactoryProvider =
                Provider<AndroidInjector.Factory<*>> { ResearchesFragmentSubcomponentFactory(appComponent, this) }
        }

        override fun inject(instance: ArchiveActivity) {
            injectArchiveActivity(instance)
        }

        /**
         * The application's 40 entries and ResearchesFragment's.
         */
        fun mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(): Map<Class<*>, Provider<AndroidInjector.Factory<*>>> {
            // Starts from a fresh copy of the application map and adds ResearchesFragment, 42
            // entries in all. Guava's build() would throw if ResearchesFragment were already among
            // the application's keys.
            return ImmutableMap.builderWithExpectedSize<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                41
            )
                .putAll(appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
                .put(
                    ResearchesFragment::class.java!!,
                    researchesFragmentSubcomponentFactoryProvider
                )
                .build()
        }

        /**
         * Uses this subcomponent's map rather than the application's. dagger.android looks for a
         * fragment's injector in its host activity before the application, so this is where
         * ResearchesFragment gets resolved.
         */
        private fun injectArchiveActivity(instance: ArchiveActivity): ArchiveActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            return instance
        }
    }

    /**
     * Keeps both the component and the archive subcomponent. Each create() builds a new fragment
     * subcomponent linked to that archive subcomponent.
     */
    class ResearchesFragmentSubcomponentFactory : AndroidInjector.Factory<ResearchesFragment> {
        val appComponent: DaggerAppComponent

        val archiveActivitySubcomponentImpl: ArchiveActivitySubcomponentImpl

        override fun create(instance: ResearchesFragment): AndroidInjector<ResearchesFragment> {
            return ResearchesFragmentSubcomponentImpl(
                appComponent, archiveActivitySubcomponentImpl, instance
            )
        }

        constructor(appComponent: DaggerAppComponent, archiveActivitySubcomponentImpl: ArchiveActivitySubcomponentImpl) {
            this.appComponent = appComponent
            this.archiveActivitySubcomponentImpl = archiveActivitySubcomponentImpl
        }
    }

    /**
     * The researches view model over a PulseUseCase built as for SymptomsRecommendationsActivity.
     * The fragment's own injector is its activity's.
     */
    class ResearchesFragmentSubcomponentImpl : AndroidInjector<ResearchesFragment> {
        val appComponent: DaggerAppComponent

        val archiveActivitySubcomponentImpl: ArchiveActivitySubcomponentImpl

        lateinit var pulseUseCaseProvider: Provider<PulseUseCase>

        lateinit var researchesViewModelProvider: Provider<ResearchesViewModel>

        constructor(
            appComponent: DaggerAppComponent,
            archiveActivitySubcomponentImpl: ArchiveActivitySubcomponentImpl,
            fragment: ResearchesFragment
        ) {
            this.appComponent = appComponent
            this.archiveActivitySubcomponentImpl = archiveActivitySubcomponentImpl
            initialize(fragment)
        }

        /**
         * Takes a new PulseUseCase provider from the component, so the fragment's view model is
         * built over its own provider rather than one shared with other screens.
         */
        private fun initialize(fragment: ResearchesFragment) {
            this.pulseUseCaseProvider = appComponent.newPulseUseCaseProvider()
            this.researchesViewModelProvider = ResearchesViewModel_Factory(
                appComponent.applicationProvider, pulseUseCaseProvider
            ) as Provider<ResearchesViewModel>
        }

        override fun inject(instance: ResearchesFragment) {
            injectResearchesFragment(instance)
        }

        private fun injectResearchesFragment(instance: ResearchesFragment): ResearchesFragment {
            // A new injector over a freshly built copy of the 42-entry archive map, so a class
            // injected beneath this fragment resolves through the same entries as the activity.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                archiveActivitySubcomponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                ResearchesViewModel::class.java,
                researchesViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class GraphicKeyActivitySubcomponentFactory : AndroidInjector.Factory<GraphicKeyActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: GraphicKeyActivity): AndroidInjector<GraphicKeyActivity> {
            return GraphicKeyActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    /**
     * The older result screen: the graphic key view model over a PulseUseCase.
     */
    class GraphicKeyActivitySubcomponentImpl : AndroidInjector<GraphicKeyActivity> {
        val appComponent: DaggerAppComponent

        lateinit var pulseUseCaseProvider: Provider<PulseUseCase>

        lateinit var graphicKeyViewModelProvider: Provider<GraphicKeyViewModel>

        constructor(appComponent: DaggerAppComponent, activity: GraphicKeyActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * A fresh PulseUseCase provider from the component feeds GraphicKeyViewModel, along with
         * the Application.
         */
        private fun initialize(activity: GraphicKeyActivity) {
            this.pulseUseCaseProvider = appComponent.newPulseUseCaseProvider()
            this.graphicKeyViewModelProvider = GraphicKeyViewModel_Factory(
                appComponent.applicationProvider, pulseUseCaseProvider
            ) as Provider<GraphicKeyViewModel>
        }

        override fun inject(instance: GraphicKeyActivity) {
            injectGraphicKeyActivity(instance)
        }

        private fun injectGraphicKeyActivity(instance: GraphicKeyActivity): GraphicKeyActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                GraphicKeyViewModel::class.java,
                graphicKeyViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class YYActivitySubcomponentFactory : AndroidInjector.Factory<YYActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: YYActivity): AndroidInjector<YYActivity> {
            return YYActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    /**
     * The older yin-yang result screen: the yin-yang view model over a PulseUseCase.
     */
    class YYActivitySubcomponentImpl : AndroidInjector<YYActivity> {
        val appComponent: DaggerAppComponent

        lateinit var pulseUseCaseProvider: Provider<PulseUseCase>

        lateinit var yinYangViewModelProvider: Provider<YinYangViewModel>

        constructor(appComponent: DaggerAppComponent, activity: YYActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * YinYangViewModel gets the Application and a PulseUseCase provider that this subcomponent
         * alone owns.
         */
        private fun initialize(activity: YYActivity) {
            this.pulseUseCaseProvider = appComponent.newPulseUseCaseProvider()
            this.yinYangViewModelProvider = YinYangViewModel_Factory(
                appComponent.applicationProvider, pulseUseCaseProvider
            ) as Provider<YinYangViewModel>
        }

        override fun inject(instance: YYActivity) {
            injectYYActivity(instance)
        }

        private fun injectYYActivity(instance: YYActivity): YYActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                YinYangViewModel::class.java,
                yinYangViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class FirmwareActivitySubcomponentFactory : AndroidInjector.Factory<FirmwareActivity> {
        val appComponent: DaggerAppComponent

        /**
         * Ignores the activity passed in and builds the subcomponent from the component alone.
         */
        override fun create(instance: FirmwareActivity): AndroidInjector<FirmwareActivity> {
            return FirmwareActivitySubcomponentImpl(appComponent)
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    /**
     * The tablet sensor's firmware screen: the firmware view model over a FirmwareUseCase.
     */
    class FirmwareActivitySubcomponentImpl(val appComponent: DaggerAppComponent) : AndroidInjector<FirmwareActivity> {
        /**
         * Built when the subcomponent is constructed, as a property initializer, together with an
         * inline FirmwareUseCase provider over the server repository and one transformer factory.
         * The use case provider is not kept in a field.
         */
        val firmwareViewModelProvider = FirmwareViewModel_Factory(
            appComponent.applicationProvider,
            FirmwareUseCase_Factory(appComponent.provideServerRepositoryProvider, AsyncSingleTransformer_Factory.create())
                as Provider<FirmwareUseCase>
        ) as Provider<FirmwareViewModel>

        /**
         * Sets the android injector and the factory field directly. Unlike the other
         * subcomponents, this one has no private inject helper.
         */
        override fun inject(instance: FirmwareActivity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            instance.factory = ViewModelFactory(ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                FirmwareViewModel::class.java,
                firmwareViewModelProvider as Provider<ViewModel>
            ))
        }
    }

    class SoundActivitySubcomponentFactory : AndroidInjector.Factory<SoundActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: SoundActivity): AndroidInjector<SoundActivity> {
            return SoundActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    /**
     * The older sound result screen: the sound view model over a PulseUseCase.
     */
    class SoundActivitySubcomponentImpl : AndroidInjector<SoundActivity> {
        val appComponent: DaggerAppComponent

        lateinit var pulseUseCaseProvider: Provider<PulseUseCase>

        lateinit var soundViewModelProvider: Provider<SoundViewModel>

        constructor(appComponent: DaggerAppComponent, activity: SoundActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * Like the graphic key and YY screens, the sound screen builds its view model over its own
         * PulseUseCase provider. All four callers of newPulseUseCaseProvider get identical
         * argument lists.
         */
        private fun initialize(activity: SoundActivity) {
            this.pulseUseCaseProvider = appComponent.newPulseUseCaseProvider()
            this.soundViewModelProvider = SoundViewModel_Factory(
                appComponent.applicationProvider, pulseUseCaseProvider
            ) as Provider<SoundViewModel>
        }

        override fun inject(instance: SoundActivity) {
            injectSoundActivity(instance)
        }

        private fun injectSoundActivity(instance: SoundActivity): SoundActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                SoundViewModel::class.java,
                soundViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class HistoryActivitySubcomponentFactory : AndroidInjector.Factory<HistoryActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: HistoryActivity): AndroidInjector<HistoryActivity> {
            return HistoryActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class HistoryActivitySubcomponentImpl : AndroidInjector<HistoryActivity> {
        val appComponent: DaggerAppComponent

        lateinit var historyViewModelProvider: Provider<HistoryViewModel>

        constructor(appComponent: DaggerAppComponent, activity: HistoryActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * HistoryViewModel gets the researches and delete use cases from the component, cast to
         * their interactor types, and a new research mapper provider made here.
         */
        private fun initialize(activity: HistoryActivity) {
            this.historyViewModelProvider = HistoryViewModel_Factory.create(
                appComponent.applicationProvider,
                (appComponent.getUserResearchesUseCaseProvider as Provider<GetUserResearchesInteractor>),
                (appComponent.deleteFromDBUseCaseProvider as Provider<DeleteFromDBInteractor>),
                (ResearchModelMapperImpl_Factory.create() as Provider<ResearchModelMapper>)
            )
        }

        override fun inject(instance: HistoryActivity) {
            injectHistoryActivity(instance)
        }

        private fun injectHistoryActivity(instance: HistoryActivity): HistoryActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                HistoryViewModel::class.java,
                historyViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class ResultsSoundActivitySubcomponentFactory : AndroidInjector.Factory<ResultsSoundActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: ResultsSoundActivity): AndroidInjector<ResultsSoundActivity> {
            return ResultsSoundActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class ResultsSoundActivitySubcomponentImpl : AndroidInjector<ResultsSoundActivity> {
        val appComponent: DaggerAppComponent

        lateinit var resultsSoundViewModelProvider: Provider<ResultsSoundViewModel>

        constructor(appComponent: DaggerAppComponent, activity: ResultsSoundActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * Combines the sound upload and pulse wave use cases with the shared cache and the
         * Application.
         */
        private fun initialize(activity: ResultsSoundActivity) {
            this.resultsSoundViewModelProvider = ResultsSoundViewModel_Factory.create(
                (appComponent.postPulseWaveSoundUseCaseProvider as Provider<PostPulseWaveSoundInteractor>),
                (appComponent.getPulseWaveUseCaseProvider as Provider<GetPulseWaveInteractor>),
                appComponent.provideCacheRepositoryProvider,
                appComponent.applicationProvider
            )
        }

        override fun inject(instance: ResultsSoundActivity) {
            injectResultsSoundActivity(instance)
        }

        private fun injectResultsSoundActivity(instance: ResultsSoundActivity): ResultsSoundActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                ResultsSoundViewModel::class.java,
                resultsSoundViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class ResultsYYActivitySubcomponentFactory : AndroidInjector.Factory<ResultsYYActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: ResultsYYActivity): AndroidInjector<ResultsYYActivity> {
            return ResultsYYActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class ResultsYYActivitySubcomponentImpl : AndroidInjector<ResultsYYActivity> {
        val appComponent: DaggerAppComponent

        lateinit var resultsYYViewModelProvider: Provider<ResultsYYViewModel>

        constructor(appComponent: DaggerAppComponent, activity: ResultsYYActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * ResultsViewModel_Factory serves both results screens: here with 1 and the YY feedback
         * use case, and for ResultsActivity with 0 and the report use case. The result is cast to
         * the YY view model type.
         */
        private fun initialize(activity: ResultsYYActivity) {
            this.resultsYYViewModelProvider = ResultsViewModel_Factory(
                appComponent.postPulseWaveUseCaseProvider,
                appComponent.getPulseResultUseCaseProvider,
                appComponent.postYYFeedbackUseCaseProvider,
                appComponent.provideCacheRepositoryProvider,
                appComponent.applicationProvider,
                1
            ) as Provider<ResultsYYViewModel>
        }

        override fun inject(instance: ResultsYYActivity) {
            injectResultsYYActivity(instance)
        }

        private fun injectResultsYYActivity(instance: ResultsYYActivity): ResultsYYActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                ResultsYYViewModel::class.java,
                resultsYYViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class ResultsActivitySubcomponentFactory : AndroidInjector.Factory<ResultsActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: ResultsActivity): AndroidInjector<ResultsActivity> {
            return ResultsActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class ResultsActivitySubcomponentImpl : AndroidInjector<ResultsActivity> {
        val appComponent: DaggerAppComponent

        lateinit var resultsViewModelProvider: Provider<ResultsViewModel>

        constructor(appComponent: DaggerAppComponent, activity: ResultsActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * Shares the post pulse wave and pulse result providers with ResultsYYActivity. Those
         * providers are unmemoized, so each screen's view model gets whatever the factories return
         * on get().
         */
        private fun initialize(activity: ResultsActivity) {
            this.resultsViewModelProvider = ResultsViewModel_Factory(
                appComponent.postPulseWaveUseCaseProvider,
                appComponent.getPulseResultUseCaseProvider,
                appComponent.getReportUseCaseProvider,
                appComponent.provideCacheRepositoryProvider,
                appComponent.applicationProvider,
                0
            ) as Provider<ResultsViewModel>
        }

        override fun inject(instance: ResultsActivity) {
            injectResultsActivity(instance)
        }

        private fun injectResultsActivity(instance: ResultsActivity): ResultsActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                ResultsViewModel::class.java,
                resultsViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class SettingsActivitySubcomponentFactory : AndroidInjector.Factory<SettingsActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: SettingsActivity): AndroidInjector<SettingsActivity> {
            return SettingsActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class SettingsActivitySubcomponentImpl : AndroidInjector<SettingsActivity> {
        val appComponent: DaggerAppComponent

        lateinit var settingsViewModelProvider: Provider<SettingsViewModel>

        constructor(appComponent: DaggerAppComponent, activity: SettingsActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * SettingsViewModel reaches the balancer through the version use case, not the server.
         */
        private fun initialize(activity: SettingsActivity) {
            this.settingsViewModelProvider = SettingsViewModel_Factory.create(
                (appComponent.getVersionUseCaseProvider as Provider<GetVersionInteractor>),
                appComponent.applicationProvider
            )
        }

        override fun inject(instance: SettingsActivity) {
            injectSettingsActivity(instance)
        }

        private fun injectSettingsActivity(instance: SettingsActivity): SettingsActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                SettingsViewModel::class.java,
                settingsViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class BasicStateActivitySubcomponentFactory : AndroidInjector.Factory<BasicStateActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: BasicStateActivity): AndroidInjector<BasicStateActivity> {
            return BasicStateActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class BasicStateActivitySubcomponentImpl : AndroidInjector<BasicStateActivity> {
        val appComponent: DaggerAppComponent

        lateinit var basicStateViewModelProvider: Provider<BasicStateViewModel>

        constructor(appComponent: DaggerAppComponent, activity: BasicStateActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * The YY result use case is cast to its interactor type here, and it reaches the server
         * repository.
         */
        private fun initialize(activity: BasicStateActivity) {
            this.basicStateViewModelProvider = BasicStateViewModel_Factory.create(
                appComponent.applicationProvider,
                (appComponent.getYYResultUseCaseProvider as Provider<GetYYResultInteractor>)
            )
        }

        override fun inject(instance: BasicStateActivity) {
            injectBasicStateActivity(instance)
        }

        private fun injectBasicStateActivity(instance: BasicStateActivity): BasicStateActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                BasicStateViewModel::class.java,
                basicStateViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class SymptomsActivitySubcomponentFactory : AndroidInjector.Factory<SymptomsActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: SymptomsActivity): AndroidInjector<SymptomsActivity> {
            return SymptomsActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class SymptomsActivitySubcomponentImpl : AndroidInjector<SymptomsActivity> {
        val appComponent: DaggerAppComponent

        lateinit var symptomsViewModelProvider: Provider<SymptomsViewModel>

        constructor(appComponent: DaggerAppComponent, activity: SymptomsActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * SymptomsViewModel gets only the user recommendations use case and the Application.
         */
        private fun initialize(activity: SymptomsActivity) {
            this.symptomsViewModelProvider = SymptomsViewModel_Factory.create(
                appComponent.applicationProvider,
                (appComponent.getUserRecommendationsUseCaseProvider as Provider<GetUserRecommendationsInteractor>)
            )
        }

        override fun inject(instance: SymptomsActivity) {
            injectSymptomsActivity(instance)
        }

        private fun injectSymptomsActivity(instance: SymptomsActivity): SymptomsActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                SymptomsViewModel::class.java,
                symptomsViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class RisksActivitySubcomponentFactory : AndroidInjector.Factory<RisksActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: RisksActivity): AndroidInjector<RisksActivity> {
            return RisksActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class RisksActivitySubcomponentImpl : AndroidInjector<RisksActivity> {
        val appComponent: DaggerAppComponent

        lateinit var risksViewModelProvider: Provider<RisksViewModel>

        constructor(appComponent: DaggerAppComponent, activity: RisksActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * RisksViewModel_Factory builds three recommendation view models: 0 here with the
         * precritical use case, 1 for acupuncture and 2 for herbal. Each has user recommendations
         * as its second provider.
         */
        private fun initialize(activity: RisksActivity) {
            this.risksViewModelProvider = RisksViewModel_Factory(
                appComponent.applicationProvider,
                appComponent.getUserRecommendationsUseCaseProvider,
                appComponent.getPrecriticalUseCaseProvider,
                0
            ) as Provider<RisksViewModel>
        }

        override fun inject(instance: RisksActivity) {
            injectRisksActivity(instance)
        }

        private fun injectRisksActivity(instance: RisksActivity): RisksActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                RisksViewModel::class.java,
                risksViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class RemoteActivitySubcomponentFactory : AndroidInjector.Factory<RemoteActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: RemoteActivity): AndroidInjector<RemoteActivity> {
            return RemoteActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class RemoteActivitySubcomponentImpl : AndroidInjector<RemoteActivity> {
        val appComponent: DaggerAppComponent

        lateinit var remoteViewModelProvider: Provider<RemoteViewModel>

        constructor(appComponent: DaggerAppComponent, activity: RemoteActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * Uses DrugsViewModel_Factory with 1 and the raw report use case, cast to RemoteViewModel.
         * DrugsActivity uses the same class with 0.
         */
        private fun initialize(activity: RemoteActivity) {
            this.remoteViewModelProvider = DrugsViewModel_Factory(
                appComponent.applicationProvider,
                appComponent.getUserRecommendationsUseCaseProvider,
                appComponent.postReportRawUseCaseProvider,
                1
            ) as Provider<RemoteViewModel>
        }

        override fun inject(instance: RemoteActivity) {
            injectRemoteActivity(instance)
        }

        private fun injectRemoteActivity(instance: RemoteActivity): RemoteActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                RemoteViewModel::class.java,
                remoteViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class AcupunctureActivitySubcomponentFactory : AndroidInjector.Factory<AcupunctureActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: AcupunctureActivity): AndroidInjector<AcupunctureActivity> {
            return AcupunctureActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class AcupunctureActivitySubcomponentImpl : AndroidInjector<AcupunctureActivity> {
        val appComponent: DaggerAppComponent

        lateinit var acupunctureViewModelProvider: Provider<AcupunctureViewModel>

        constructor(
            appComponent: DaggerAppComponent,
            activity: AcupunctureActivity
        ) {
            this.appComponent = appComponent
            initialize(activity)
        }

        private fun initialize(activity: AcupunctureActivity) {
            this.acupunctureViewModelProvider = RisksViewModel_Factory(
                appComponent.applicationProvider,
                appComponent.getUserRecommendationsUseCaseProvider,
                appComponent.getAcupunctureUseCaseProvider,
                1
            ) as Provider<AcupunctureViewModel>
        }

        override fun inject(instance: AcupunctureActivity) {
            injectAcupunctureActivity(instance)
        }

        private fun injectAcupunctureActivity(instance: AcupunctureActivity): AcupunctureActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                AcupunctureViewModel::class.java,
                acupunctureViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class DrugsActivitySubcomponentFactory : AndroidInjector.Factory<DrugsActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: DrugsActivity): AndroidInjector<DrugsActivity> {
            return DrugsActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class DrugsActivitySubcomponentImpl : AndroidInjector<DrugsActivity> {
        val appComponent: DaggerAppComponent

        lateinit var drugsViewModelProvider: Provider<DrugsViewModel>

        constructor(appComponent: DaggerAppComponent, activity: DrugsActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        private fun initialize(activity: DrugsActivity) {
            this.drugsViewModelProvider = DrugsViewModel_Factory(
                appComponent.applicationProvider,
                appComponent.getUserRecommendationsUseCaseProvider,
                appComponent.getDrugsUseCaseProvider,
                0
            ) as Provider<DrugsViewModel>
        }

        override fun inject(instance: DrugsActivity) {
            injectDrugsActivity(instance)
        }

        private fun injectDrugsActivity(instance: DrugsActivity): DrugsActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                DrugsViewModel::class.java,
                drugsViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class HerbalActivitySubcomponentFactory : AndroidInjector.Factory<HerbalActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: HerbalActivity): AndroidInjector<HerbalActivity> {
            return HerbalActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class HerbalActivitySubcomponentImpl : AndroidInjector<HerbalActivity> {
        val appComponent: DaggerAppComponent

        lateinit var herbalViewModelProvider: Provider<HerbalViewModel>

        constructor(appComponent: DaggerAppComponent, activity: HerbalActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        private fun initialize(activity: HerbalActivity) {
            this.herbalViewModelProvider = RisksViewModel_Factory(
                appComponent.applicationProvider,
                appComponent.getUserRecommendationsUseCaseProvider,
                appComponent.getHerbsUseCaseProvider,
                2
            ) as Provider<HerbalViewModel>
        }

        override fun inject(instance: HerbalActivity) {
            injectHerbalActivity(instance)
        }

        private fun injectHerbalActivity(instance: HerbalActivity): HerbalActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                HerbalViewModel::class.java,
                herbalViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class DietActivitySubcomponentFactory : AndroidInjector.Factory<DietActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: DietActivity): AndroidInjector<DietActivity> {
            return DietActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class DietActivitySubcomponentImpl : AndroidInjector<DietActivity> {
        val appComponent: DaggerAppComponent

        lateinit var dietViewModelProvider: Provider<DietViewModel>

        constructor(appComponent: DaggerAppComponent, activity: DietActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * The only recommendation screen given both the general and the user recommendations use
         * cases, plus the cache repository.
         */
        private fun initialize(activity: DietActivity) {
            this.dietViewModelProvider = DietViewModel_Factory.create(
                appComponent.applicationProvider,
                (appComponent.getRecommendationsUseCaseProvider as Provider<GetRecommendationsInteractor>),
                (appComponent.getUserRecommendationsUseCaseProvider as Provider<GetUserRecommendationsInteractor>),
                appComponent.provideCacheRepositoryProvider
            )
        }

        override fun inject(instance: DietActivity) {
            injectDietActivity(instance)
        }

        private fun injectDietActivity(instance: DietActivity): DietActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                DietViewModel::class.java,
                dietViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class BleScanActivitySubcomponentFactory : AndroidInjector.Factory<BleScanActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: BleScanActivity): AndroidInjector<BleScanActivity> {
            return BleScanActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class BleScanActivitySubcomponentImpl : AndroidInjector<BleScanActivity> {
        val appComponent: DaggerAppComponent

        lateinit var bleScanViewModelProvider: Provider<BleScanViewModel>

        constructor(appComponent: DaggerAppComponent, activity: BleScanActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * The Bluetooth manager provider is memoized, so this view model gets the same manager
         * that PulseWaveActivity receives.
         */
        private fun initialize(activity: BleScanActivity) {
            this.bleScanViewModelProvider = BleScanViewModel_Factory.create(
                appComponent.provideBluetoothManagerProvider,
                appComponent.applicationProvider
            )
        }

        override fun inject(instance: BleScanActivity) {
            injectBleScanActivity(instance)
        }

        private fun injectBleScanActivity(instance: BleScanActivity): BleScanActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                BleScanViewModel::class.java,
                bleScanViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class HelpActivitySubcomponentFactory : AndroidInjector.Factory<HelpActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: HelpActivity): AndroidInjector<HelpActivity> {
            return HelpActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class HelpActivitySubcomponentImpl : AndroidInjector<HelpActivity> {
        val appComponent: DaggerAppComponent

        lateinit var helpViewModelProvider: Provider<HelpViewModel>

        constructor(appComponent: DaggerAppComponent, activity: HelpActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * HelpViewModel_Factory with 0 takes the help and user profile use cases and the
         * Application. PulseWaveActivity uses the same class with 1 and other providers.
         */
        private fun initialize(activity: HelpActivity) {
            this.helpViewModelProvider = HelpViewModel_Factory(
                appComponent.helpUseCaseProvider,
                appComponent.userProfileUseCaseProvider,
                appComponent.applicationProvider,
                0
            ) as Provider<HelpViewModel>
        }

        override fun inject(instance: HelpActivity) {
            injectHelpActivity(instance)
        }

        private fun injectHelpActivity(instance: HelpActivity): HelpActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                HelpViewModel::class.java,
                helpViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class PromocodesActivitySubcomponentFactory : AndroidInjector.Factory<PromocodesActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: PromocodesActivity): AndroidInjector<PromocodesActivity> {
            return PromocodesActivitySubcomponentImpl(
                appComponent,
                instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class PromocodesActivitySubcomponentImpl : AndroidInjector<PromocodesActivity> {
        val appComponent: DaggerAppComponent

        lateinit var promocodesViewModelProvider: Provider<PromocodesViewModel>

        constructor(appComponent: DaggerAppComponent, activity: PromocodesActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * A new promocode mapper provider is created per subcomponent, while the list use case
         * comes from the component.
         */
        private fun initialize(activity: PromocodesActivity) {
            this.promocodesViewModelProvider = PromocodesViewModel_Factory.create(
                (appComponent.getPromocodesUseCaseProvider as Provider<GetPromocodesInteractor>),
                (PromocodeModelMapperImpl_Factory.create() as Provider<PromocodeModelMapper>),
                appComponent.applicationProvider
            )
        }

        override fun inject(instance: PromocodesActivity) {
            injectPromocodesActivity(instance)
        }

        private fun injectPromocodesActivity(instance: PromocodesActivity): PromocodesActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                PromocodesViewModel::class.java,
                promocodesViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class PromocodeApplyActivitySubcomponentFactory : AndroidInjector.Factory<PromocodeApplyActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: PromocodeApplyActivity): AndroidInjector<PromocodeApplyActivity> {
            return PromocodeApplyActivitySubcomponentImpl(
                appComponent,
                instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class PromocodeApplyActivitySubcomponentImpl :
        AndroidInjector<PromocodeApplyActivity> {
        val appComponent: DaggerAppComponent

        lateinit var promocodeApplyViewModelProvider: Provider<PromocodeApplyViewModel>

        constructor(
            appComponent: DaggerAppComponent,
            activity: PromocodeApplyActivity
        ) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * PaymentActivity's view model takes this same post promocode provider.
         */
        private fun initialize(activity: PromocodeApplyActivity) {
            this.promocodeApplyViewModelProvider = PromocodeApplyViewModel_Factory.create(
                (appComponent.postPromocodeUseCaseProvider as Provider<PostPromocodeInteractor>),
                appComponent.applicationProvider
            )
        }

        override fun inject(instance: PromocodeApplyActivity) {
            injectPromocodeApplyActivity(instance)
        }

        private fun injectPromocodeApplyActivity(instance: PromocodeApplyActivity): PromocodeApplyActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                PromocodeApplyViewModel::class.java,
                promocodeApplyViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class SubscriptionsActivitySubcomponentFactory : AndroidInjector.Factory<SubscriptionsActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: SubscriptionsActivity): AndroidInjector<SubscriptionsActivity> {
            return SubscriptionsActivitySubcomponentImpl(
                appComponent,
                instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class SubscriptionsActivitySubcomponentImpl : AndroidInjector<SubscriptionsActivity> {
        val appComponent: DaggerAppComponent

        lateinit var subscriptionsViewModelProvider: Provider<SubscriptionsViewModel>

        constructor(appComponent: DaggerAppComponent, activity: SubscriptionsActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * Shares the tariff and resume providers with PaymentActivity.
         */
        private fun initialize(activity: SubscriptionsActivity) {
            this.subscriptionsViewModelProvider = SubscriptionsViewModel_Factory.create(
                (appComponent.getUserTariffsUseCaseProvider as Provider<GetUserTariffsInteractor>),
                (appComponent.resumeSubscriptionUseCaseProvider as Provider<ResumeSubscriptionInteractor>),
                appComponent.applicationProvider
            )
        }

        override fun inject(instance: SubscriptionsActivity) {
            injectSubscriptionsActivity(instance)
        }

        private fun injectSubscriptionsActivity(instance: SubscriptionsActivity): SubscriptionsActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                SubscriptionsViewModel::class.java,
                subscriptionsViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class PaymentActivitySubcomponentFactory : AndroidInjector.Factory<PaymentActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: PaymentActivity): AndroidInjector<PaymentActivity> {
            return PaymentActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class PaymentActivitySubcomponentImpl : AndroidInjector<PaymentActivity> {
        val appComponent: DaggerAppComponent

        lateinit var paymentViewModelProvider: Provider<PaymentViewModel>

        constructor(appComponent: DaggerAppComponent, activity: PaymentActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * Takes six use case providers, each cast to its interactor type, the most use cases of
         * any view model here.
         */
        private fun initialize(activity: PaymentActivity) {
            this.paymentViewModelProvider = PaymentViewModel_Factory.create(
                (appComponent.getUserTariffsUseCaseProvider as Provider<GetUserTariffsInteractor>),
                (appComponent.postPaymentUseCaseProvider as Provider<PostPaymentInteractor>),
                (appComponent.putGoogleTokenUseCaseProvider as Provider<PutGoogleTokenInteractor>),
                (appComponent.postPurchaseMeasurementsUseCaseProvider as Provider<PostPurchaseMeasurementsInteractor>),
                (appComponent.resumeSubscriptionUseCaseProvider as Provider<ResumeSubscriptionInteractor>),
                (appComponent.postPromocodeUseCaseProvider as Provider<PostPromocodeInteractor>),
                appComponent.applicationProvider
            )
        }

        override fun inject(instance: PaymentActivity) {
            injectPaymentActivity(instance)
        }

        private fun injectPaymentActivity(instance: PaymentActivity): PaymentActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                PaymentViewModel::class.java,
                paymentViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class UserDevicesActivitySubcomponentFactory : AndroidInjector.Factory<UserDevicesActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: UserDevicesActivity): AndroidInjector<UserDevicesActivity> {
            return UserDevicesActivitySubcomponentImpl(
                appComponent,
                instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class UserDevicesActivitySubcomponentImpl : AndroidInjector<UserDevicesActivity> {
        val appComponent: DaggerAppComponent

        lateinit var userDevicesViewModelProvider: Provider<UserDevicesViewModel>

        constructor(appComponent: DaggerAppComponent, activity: UserDevicesActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * Eight providers: three use cases cast to interactor types, two new mapper providers made
         * here, device utils, the shared cache and the Application.
         */
        private fun initialize(activity: UserDevicesActivity) {
            this.userDevicesViewModelProvider = UserDevicesViewModel_Factory.create(
                (appComponent.getUserDevicesUseCaseProvider as Provider<GetUserDevicesInteractor>),
                (appComponent.updateUserUseCaseProvider as Provider<UpdateUserInteractor>),
                (appComponent.deleteDeviceUseCaseProvider as Provider<DeleteDeviceInteractor>),
                (UserModelMapperImpl_Factory.create() as Provider<UserModelMapper>),
                appComponent.deviceUtilsProvider,
                appComponent.provideCacheRepositoryProvider,
                (DeviceModelMapperImpl_Factory.create() as Provider<DeviceModelMapper>),
                appComponent.applicationProvider
            )
        }

        override fun inject(instance: UserDevicesActivity) {
            injectUserDevicesActivity(instance)
        }

        private fun injectUserDevicesActivity(instance: UserDevicesActivity): UserDevicesActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                UserDevicesViewModel::class.java,
                userDevicesViewModelProvider as Provider<ViewModel>
            )
            instance.vmFactory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class CheckNotificationWorkerSubcomponentFactory :
        AndroidInjector.Factory<CheckNotificationWorker> {
        val appComponent: DaggerAppComponent

        override fun create(instance: CheckNotificationWorker): AndroidInjector<CheckNotificationWorker> {
            return CheckNotificationWorkerSubcomponentImpl(
                appComponent,
                instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    /**
     * Injects only the cache field. The worker passed to the constructor is not kept.
     */
    class CheckNotificationWorkerSubcomponentImpl : AndroidInjector<CheckNotificationWorker> {
        val appComponent: DaggerAppComponent

        constructor(appComponent: DaggerAppComponent, worker: CheckNotificationWorker) {
            this.appComponent = appComponent
        }

        override fun inject(instance: CheckNotificationWorker) {
            injectCheckNotificationWorker(instance)
        }

        private fun injectCheckNotificationWorker(
            instance: CheckNotificationWorker
        ): CheckNotificationWorker {
            // A get() on the memoized cache provider, so the worker's field holds the same
            // CacheBoundary as the rest of the graph rather than a provider.
            instance.cacheBoundary = appComponent.provideCacheRepositoryProvider.get()
            return instance
        }
    }

    class CheckUpdatesWorkerSubcomponentFactory : AndroidInjector.Factory<CheckUpdatesWorker> {
        val appComponent: DaggerAppComponent

        override fun create(instance: CheckUpdatesWorker): AndroidInjector<CheckUpdatesWorker> {
            return CheckUpdatesWorkerSubcomponentImpl(
                appComponent,
                instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    /**
     * Sets the balancer and cache fields from memoized providers. No android injector or view
     * model is involved.
     */
    class CheckUpdatesWorkerSubcomponentImpl : AndroidInjector<CheckUpdatesWorker> {
        val appComponent: DaggerAppComponent

        constructor(appComponent: DaggerAppComponent, worker: CheckUpdatesWorker) {
            this.appComponent = appComponent
        }

        override fun inject(instance: CheckUpdatesWorker) {
            injectCheckUpdatesWorker(instance)
        }

        private fun injectCheckUpdatesWorker(instance: CheckUpdatesWorker): CheckUpdatesWorker {
            instance.balancerBoundary = appComponent.provideBalancerRepositoryProvider.get()
            instance.cacheBoundary = appComponent.provideCacheRepositoryProvider.get()
            return instance
        }
    }

    class ImageDeliveryWorkerSubcomponentFactory : AndroidInjector.Factory<ImageDeliveryWorker> {
        val appComponent: DaggerAppComponent

        override fun create(instance: ImageDeliveryWorker): AndroidInjector<ImageDeliveryWorker> {
            return ImageDeliveryWorkerSubcomponentImpl(
                appComponent,
                instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class ImageDeliveryWorkerSubcomponentImpl : AndroidInjector<ImageDeliveryWorker> {
        val appComponent: DaggerAppComponent

        constructor(appComponent: DaggerAppComponent, worker: ImageDeliveryWorker) {
            this.appComponent = appComponent
        }

        override fun inject(instance: ImageDeliveryWorker) {
            injectImageDeliveryWorker(instance)
        }

        /**
         * The database and server repositories are both memoized, so the worker shares them with
         * the pulse and research flows.
         */
        private fun injectImageDeliveryWorker(instance: ImageDeliveryWorker): ImageDeliveryWorker {
            instance.databaseBoundary = appComponent.provideDatabaseRepositoryProvider.get()
            instance.serverBoundary = appComponent.provideServerRepositoryProvider.get()
            return instance
        }
    }

    class PaymentSettingsActivitySubcomponentFactory :
        AndroidInjector.Factory<PaymentSettingsActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: PaymentSettingsActivity): AndroidInjector<PaymentSettingsActivity> {
            return PaymentSettingsActivitySubcomponentImpl(
                appComponent,
                instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class PaymentSettingsActivitySubcomponentImpl :
        AndroidInjector<PaymentSettingsActivity> {
        val appComponent: DaggerAppComponent

        lateinit var userUseCaseProvider: Provider<UserUseCase>

        lateinit var paymentSettingsViewModelProvider: Provider<PaymentSettingsViewModel>

        constructor(
            appComponent: DaggerAppComponent,
            activity: PaymentSettingsActivity
        ) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * One of the five identical UserUseCase provider builds; each subcomponent instance makes
         * its own.
         */
        private fun initialize(activity: PaymentSettingsActivity) {
            this.userUseCaseProvider = UserUseCase_Factory.create(
                appComponent.provideServerRepositoryProvider,
                (appComponent.userRepositoryProvider as Provider<UserBoundary>),
                appComponent.provideCacheRepositoryProvider,
                appComponent.provideTransformerRepositoryProvider,
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create()
            ) as Provider<UserUseCase>
            this.paymentSettingsViewModelProvider = PaymentSettingsViewModel_Factory.create(
                appComponent.applicationProvider, userUseCaseProvider
            ) as Provider<PaymentSettingsViewModel>
        }

        override fun inject(instance: PaymentSettingsActivity) {
            injectPaymentSettingsActivity(instance)
        }

        private fun injectPaymentSettingsActivity(instance: PaymentSettingsActivity): PaymentSettingsActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                PaymentSettingsViewModel::class.java,
                paymentSettingsViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class PurchaseActivitySubcomponentFactory : AndroidInjector.Factory<PurchaseActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: PurchaseActivity): AndroidInjector<PurchaseActivity> {
            return PurchaseActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class PurchaseActivitySubcomponentImpl : AndroidInjector<PurchaseActivity> {
        val appComponent: DaggerAppComponent

        lateinit var userUseCaseProvider: Provider<UserUseCase>

        lateinit var purchaseViewModelProvider: Provider<PurchaseViewModel>

        constructor(appComponent: DaggerAppComponent, activity: PurchaseActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * PurchaseViewModel is built over a UserUseCase provider made here, not one from the
         * component.
         */
        private fun initialize(activity: PurchaseActivity) {
            this.userUseCaseProvider = UserUseCase_Factory.create(
                appComponent.provideServerRepositoryProvider,
                (appComponent.userRepositoryProvider as Provider<UserBoundary>),
                appComponent.provideCacheRepositoryProvider,
                appComponent.provideTransformerRepositoryProvider,
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create()
            ) as Provider<UserUseCase>
            this.purchaseViewModelProvider = PurchaseViewModel_Factory.create(
                appComponent.applicationProvider, userUseCaseProvider
            ) as Provider<PurchaseViewModel>
        }

        override fun inject(instance: PurchaseActivity) {
            injectPurchaseActivity(instance)
        }

        private fun injectPurchaseActivity(instance: PurchaseActivity): PurchaseActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                PurchaseViewModel::class.java,
                purchaseViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class HomeActivitySubcomponentFactory : AndroidInjector.Factory<HomeActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: HomeActivity): AndroidInjector<HomeActivity> {
            return HomeActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class HomeActivitySubcomponentImpl : AndroidInjector<HomeActivity> {
        val appComponent: DaggerAppComponent

        lateinit var homeViewModelProvider: Provider<HomeViewModel>

        constructor(appComponent: DaggerAppComponent, activity: HomeActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * The only consumer of the component's GetUserUseCase. It also takes the shared cache.
         */
        private fun initialize(activity: HomeActivity) {
            this.homeViewModelProvider = HomeViewModel_Factory.create(
                (appComponent.getUserUseCaseProvider as Provider<GetUserInteractor>),
                appComponent.provideCacheRepositoryProvider,
                appComponent.applicationProvider
            )
        }

        override fun inject(instance: HomeActivity) {
            injectHomeActivity(instance)
        }

        private fun injectHomeActivity(instance: HomeActivity): HomeActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                HomeViewModel::class.java, homeViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class SubscriptionPaymentsActivitySubcomponentFactory :
        AndroidInjector.Factory<SubscriptionPaymentsActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: SubscriptionPaymentsActivity): AndroidInjector<SubscriptionPaymentsActivity> {
            return SubscriptionPaymentsActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class SubscriptionPaymentsActivitySubcomponentImpl :
        AndroidInjector<SubscriptionPaymentsActivity> {
        val appComponent: DaggerAppComponent

        lateinit var userUseCaseProvider: Provider<UserUseCase>

        lateinit var subscriptionPaymentsViewModelProvider: Provider<SubscriptionPaymentsViewModel>

        constructor(
            appComponent: DaggerAppComponent,
            activity: SubscriptionPaymentsActivity
        ) {
            this.appComponent = appComponent
            initialize(activity)
        }

        private fun initialize(activity: SubscriptionPaymentsActivity) {
            this.userUseCaseProvider = UserUseCase_Factory.create(
                appComponent.provideServerRepositoryProvider,
                (appComponent.userRepositoryProvider as Provider<UserBoundary>),
                appComponent.provideCacheRepositoryProvider,
                appComponent.provideTransformerRepositoryProvider,
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create()
            ) as Provider<UserUseCase>
            this.subscriptionPaymentsViewModelProvider =
                SubscriptionPaymentsViewModel_Factory.create(
                    appComponent.applicationProvider, userUseCaseProvider
                ) as Provider<SubscriptionPaymentsViewModel>
        }

        override fun inject(instance: SubscriptionPaymentsActivity) {
            injectSubscriptionPaymentsActivity(instance)
        }

        private fun injectSubscriptionPaymentsActivity(instance: SubscriptionPaymentsActivity): SubscriptionPaymentsActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                SubscriptionPaymentsViewModel::class.java,
                subscriptionPaymentsViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class SymptomsRecommendationsActivitySubcomponentFactory :
        AndroidInjector.Factory<SymptomsRecommendationsActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: SymptomsRecommendationsActivity): AndroidInjector<SymptomsRecommendationsActivity> {
            return SymptomsRecommendationsActivitySubcomponentImpl(
                appComponent,
                instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class SymptomsRecommendationsActivitySubcomponentImpl :
        AndroidInjector<SymptomsRecommendationsActivity> {
        val appComponent: DaggerAppComponent

        lateinit var pulseUseCaseProvider: Provider<PulseUseCase>

        lateinit var symptomsRecommendationsViewModelProvider: Provider<SymptomsRecommendationsViewModel>

        constructor(
            appComponent: DaggerAppComponent,
            activity: SymptomsRecommendationsActivity
        ) {
            this.appComponent = appComponent
            initialize(activity)
        }

        private fun initialize(activity: SymptomsRecommendationsActivity) {
            // Builds the PulseUseCase provider inline with the same arguments
            // newPulseUseCaseProvider uses: four repositories followed by eight transformer
            // factories.
            this.pulseUseCaseProvider = PulseUseCase_Factory.create(
                appComponent.provideServerRepositoryProvider,
                appComponent.provideDatabaseRepositoryProvider,
                (appComponent.userRepositoryProvider as Provider<UserBoundary>),
                appComponent.provideTransformerRepositoryProvider,
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create()
            ) as Provider<PulseUseCase>
            this.symptomsRecommendationsViewModelProvider =
                SymptomsRecommendationsViewModel_Factory.create(
                    appComponent.applicationProvider, pulseUseCaseProvider
                ) as Provider<SymptomsRecommendationsViewModel>
        }

        override fun inject(instance: SymptomsRecommendationsActivity) {
            injectSymptomsRecommendationsActivity(instance)
        }

        private fun injectSymptomsRecommendationsActivity(instance: SymptomsRecommendationsActivity): SymptomsRecommendationsActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            // The view model map is built, but no factory is set on this activity
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                SymptomsRecommendationsViewModel::class.java,
                symptomsRecommendationsViewModelProvider as Provider<ViewModel>
            )
            return instance
        }
    }

    class ProfileActivitySubcomponentFactory : AndroidInjector.Factory<ProfileActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: ProfileActivity): AndroidInjector<ProfileActivity> {
            return ProfileActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class ProfileActivitySubcomponentImpl : AndroidInjector<ProfileActivity> {
        val appComponent: DaggerAppComponent

        lateinit var userUseCaseProvider: Provider<UserUseCase>

        lateinit var profileViewModelProvider: Provider<ProfileViewModel>

        constructor(appComponent: DaggerAppComponent, activity: ProfileActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        private fun initialize(activity: ProfileActivity) {
            this.userUseCaseProvider = UserUseCase_Factory.create(
                appComponent.provideServerRepositoryProvider,
                (appComponent.userRepositoryProvider as Provider<UserBoundary>),
                appComponent.provideCacheRepositoryProvider,
                appComponent.provideTransformerRepositoryProvider,
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create(),
                AsyncSingleTransformer_Factory.create()
            ) as Provider<UserUseCase>
            this.profileViewModelProvider = ProfileViewModel_Factory.create(
                appComponent.applicationProvider, userUseCaseProvider
            ) as Provider<ProfileViewModel>
        }

        override fun inject(instance: ProfileActivity) {
            injectProfileActivity(instance)
        }

        private fun injectProfileActivity(instance: ProfileActivity): ProfileActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                ProfileViewModel::class.java, profileViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class MarkActivitySubcomponentFactory : AndroidInjector.Factory<MarkActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: MarkActivity): AndroidInjector<MarkActivity> {
            return MarkActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class MarkActivitySubcomponentImpl : AndroidInjector<MarkActivity> {
        val appComponent: DaggerAppComponent

        lateinit var databaseUseCaseProvider: Provider<DatabaseUseCase>

        lateinit var markViewModelProvider: Provider<MarkViewModel>

        constructor(appComponent: DaggerAppComponent, activity: MarkActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * AuthUseCase_Factory with 1 builds a DatabaseUseCase over the database repository and
         * four transformer factories. PulseWaveActivity's subcomponent builds the same provider.
         */
        private fun initialize(activity: MarkActivity) {
            this.databaseUseCaseProvider = AuthUseCase_Factory(
                appComponent.provideDatabaseRepositoryProvider,
                AsyncSingleTransformer_Factory.create<Any>(),
                AsyncSingleTransformer_Factory.create<Any>(),
                AsyncSingleTransformer_Factory.create<Any>(),
                AsyncSingleTransformer_Factory.create<Any>(),
                1
            ) as Provider<DatabaseUseCase>
            // MarkViewModel takes the Application, the local database use case and the shared
            // cache.
            this.markViewModelProvider = MarkViewModel_Factory.create(
                appComponent.applicationProvider,
                databaseUseCaseProvider,
                appComponent.provideCacheRepositoryProvider
            ) as Provider<MarkViewModel>
        }

        override fun inject(instance: MarkActivity) {
            injectMarkActivity(instance)
        }

        private fun injectMarkActivity(instance: MarkActivity): MarkActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                MarkViewModel::class.java, markViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class PulseWaveActivitySubcomponentFactory : AndroidInjector.Factory<PulseWaveActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: PulseWaveActivity): AndroidInjector<PulseWaveActivity> {
            return PulseWaveActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class PulseWaveActivitySubcomponentImpl : AndroidInjector<PulseWaveActivity> {
        val appComponent: DaggerAppComponent

        lateinit var databaseUseCaseProvider: Provider<DatabaseUseCase>

        lateinit var pulseWaveViewModelProvider: Provider<PulseWaveViewModel>

        constructor(appComponent: DaggerAppComponent, activity: PulseWaveActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        private fun initialize(activity: PulseWaveActivity) {
            this.databaseUseCaseProvider = AuthUseCase_Factory(
                appComponent.provideDatabaseRepositoryProvider,
                AsyncSingleTransformer_Factory.create<Any>(),
                AsyncSingleTransformer_Factory.create<Any>(),
                AsyncSingleTransformer_Factory.create<Any>(),
                AsyncSingleTransformer_Factory.create<Any>(),
                1
            ) as Provider<DatabaseUseCase>
            // HelpViewModel_Factory with 1 combines the Application, the local database use case
            // and the component's validation error use case, cast to PulseWaveViewModel.
            this.pulseWaveViewModelProvider = HelpViewModel_Factory(
                appComponent.applicationProvider,
                databaseUseCaseProvider,
                appComponent.postValidationErrorUseCaseProvider,
                1
            ) as Provider<PulseWaveViewModel>
        }

        override fun inject(instance: PulseWaveActivity) {
            injectPulseWaveActivity(instance)
        }

        private fun injectPulseWaveActivity(instance: PulseWaveActivity): PulseWaveActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            // The only activity here given a system service directly rather than through its view
            // model.
            instance.mBluetoothManager = appComponent.provideBluetoothManagerProvider.get()
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                PulseWaveViewModel::class.java, pulseWaveViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class RegistrationActivitySubcomponentFactory : AndroidInjector.Factory<RegistrationActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: RegistrationActivity): AndroidInjector<RegistrationActivity> {
            return RegistrationActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class RegistrationActivitySubcomponentImpl : AndroidInjector<RegistrationActivity> {
        val appComponent: DaggerAppComponent

        lateinit var authUseCaseProvider: Provider<AuthUseCase>

        lateinit var registrationViewModelProvider: Provider<RegistrationViewModel>

        constructor(appComponent: DaggerAppComponent, activity: RegistrationActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * AuthUseCase_Factory with 0 takes the balancer, cache and user repositories and two
         * transformer factories. SigninActivity's subcomponent builds the same provider, so a
         * change to AuthUseCase touches both.
         */
        private fun initialize(activity: RegistrationActivity) {
            this.authUseCaseProvider = AuthUseCase_Factory(
                appComponent.provideBalancerRepositoryProvider,
                appComponent.provideCacheRepositoryProvider,
                appComponent.userRepositoryProvider,
                AsyncSingleTransformer_Factory.create<Any>(),
                AsyncSingleTransformer_Factory.create<Any>(),
                0
            ) as Provider<AuthUseCase>
            this.registrationViewModelProvider =
                RegistrationViewModel_Factory.create(
                    appComponent.applicationProvider,
                    authUseCaseProvider
                ) as Provider<RegistrationViewModel>
        }

        override fun inject(instance: RegistrationActivity) {
            injectRegistrationActivity(instance)
        }

        private fun injectRegistrationActivity(instance: RegistrationActivity): RegistrationActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                RegistrationViewModel::class.java,
                registrationViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }

    class AgreementActivitySubcomponentFactory : AndroidInjector.Factory<AgreementActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: AgreementActivity): AndroidInjector<AgreementActivity> {
            return AgreementActivitySubcomponentImpl(
                appComponent,
                instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    /**
     * Injects only the android injector and builds no view model provider.
     */
    class AgreementActivitySubcomponentImpl : AndroidInjector<AgreementActivity> {
        val appComponent: DaggerAppComponent

        constructor(appComponent: DaggerAppComponent, activity: AgreementActivity) {
            this.appComponent = appComponent
        }

        override fun inject(instance: AgreementActivity) {
            injectAgreementActivity(instance)
        }

        private fun injectAgreementActivity(instance: AgreementActivity): AgreementActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            return instance
        }
    }

    class SigninActivitySubcomponentFactory : AndroidInjector.Factory<SigninActivity> {
        val appComponent: DaggerAppComponent

        override fun create(instance: SigninActivity): AndroidInjector<SigninActivity> {
            return SigninActivitySubcomponentImpl(
                appComponent, instance
            )
        }

        constructor(appComponent: DaggerAppComponent) {
            this.appComponent = appComponent
        }
    }

    class SigninActivitySubcomponentImpl : AndroidInjector<SigninActivity> {
        val appComponent: DaggerAppComponent

        lateinit var authUseCaseProvider: Provider<AuthUseCase>

        lateinit var loginViewModelProvider: Provider<LoginViewModel>

        constructor(appComponent: DaggerAppComponent, activity: SigninActivity) {
            this.appComponent = appComponent
            initialize(activity)
        }

        /**
         * Login's view model gets a new AuthUseCase provider shaped like the registration one.
         */
        private fun initialize(activity: SigninActivity) {
            this.authUseCaseProvider = AuthUseCase_Factory(
                appComponent.provideBalancerRepositoryProvider,
                appComponent.provideCacheRepositoryProvider,
                appComponent.userRepositoryProvider,
                AsyncSingleTransformer_Factory.create<Any>(),
                AsyncSingleTransformer_Factory.create<Any>(),
                0
            ) as Provider<AuthUseCase>
            this.loginViewModelProvider = LoginViewModel_Factory.create(
                appComponent.applicationProvider, authUseCaseProvider
            ) as Provider<LoginViewModel>
        }

        override fun inject(instance: SigninActivity) {
            injectSigninActivity(instance)
        }

        private fun injectSigninActivity(instance: SigninActivity): SigninActivity {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
                appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()
            ))
            val viewModels = ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                LoginViewModel::class.java, loginViewModelProvider as Provider<ViewModel>
            )
            instance.factory = ViewModelFactory(viewModels)
            return instance
        }
    }
}
