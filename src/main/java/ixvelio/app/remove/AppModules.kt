/*
 * Declares the app's Koin graph. single gives one shared instance for the app, factory a new one
 * on every request, and viewModel one per owning screen. Each get() is filled by the definition of
 * the type the constructor asks for, so a type with no definition fails only when it is first
 * resolved.
 */
package ixvelio.app.remove

import app.auth.AuthInterceptor
import anime.result.ui.EditorViewModel
import app.enhance.EnhanceImageViewModel
import app.auth.ImageRepository
import app.auth.LocalDataSource
import app.auth.TimeoutInterceptor
import app.auth.TokenAuthenticator
import app.auth.TokenManager
import app.base.PickViewModel
import app.dailylimit.PremiumPopupPresenter
import app.home.ui.HomeViewModel
import app.premium.SubscriptionViewModel
import app.remove.coroutine.RemoveObjectViewModel
import app.remove.erase.AppDependencies
import app.remove.erase.EditHistory
import app.remove.erase.HomeBannerLoader
import app.remove.erase.ImageProcessor
import app.remove.erase.ResourceProvider
import app.removebg.editor.RemoveBackgroundViewModel
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundEditorViewModel
import app.remove.erase.MediaSaveDependencies
import app.remove.erase.RemoteConfigManager
import clock.Clock
import gallery.AlbumRepository
import io.files.AppFileUtils
import coil.ImageLoader
import com.lyft.kronos.AndroidClockFactory
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel
import app.photoeditor.stickers.PhotoEditorViewModel
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.screen.picker.ImagePickerViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import notification.NotificationHelper
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import splash.SplashViewModel
import restyle.RestyleViewModel
import velvavel.result.BitmapProcessor
import velvavel.result.ResultViewModel

/** What the app's classes get from Koin. */
val appModule = module {
    single { NotificationHelper(androidContext()) }
    // Kronos keeps time from the NTP host named in the string resource rather than only from the
    // device clock.
    single { Clock(AndroidClockFactory.createKronosClock(androidContext(), ntpHosts = listOf(androidContext().getString(R.string.ntp_host)))) }
    single { StartupHelper(get()) }
    single { SessionHelper(get()) }
    // RemoteConfigManager is an object, so this definition hands out that one instance.
    single { RemoteConfigManager }
    single { LocalDataSource(androidContext()) }
    single { TokenManager(get(), androidApplication(), get(), get()) }
    single {
        // Interceptors run in the order they are added, AuthInterceptor before TimeoutInterceptor,
        // and OkHttp asks the authenticator for a new request when a response is 401.
        OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(get(), androidApplication()))
            .addInterceptor(TimeoutInterceptor())
            .authenticator(TokenAuthenticator(get()))
            .build()
    }
    single {
        // Retrofit builds an ImageRepository implementation from the interface's annotations,
        // sends its calls through the shared client and parses bodies with Gson; the base URL must
        // end in a slash.
        Retrofit.Builder()
            .baseUrl(androidContext().getString(R.string.base_endpoint))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ImageRepository::class.java)
    }
    single { ImageProcessor(androidContext()) }
    single { AppDependencies(androidApplication(), get(), get()) }
    // factory gives each caller its own EditHistory, so no two holders share one.
    factory { EditHistory() }
    // A viewModel definition is created once per ViewModelStoreOwner and survives configuration
    // changes; its get() calls are resolved when it is first made.
    viewModel { RemoveObjectViewModel(get(), get(), androidContext(), get(), get(), get()) }
    single { HomeBannerLoader(androidContext()) }
    single { SubscriptionRepository(androidContext(), get(), get()) }
    viewModel { SubscriptionViewModel(get(), get(), androidApplication(), get()) }
    viewModel { SplashViewModel(androidContext(), get(), get(), get(), get(), get()) }
    viewModel { HomeViewModel(get(), get(), androidContext(), get(), get(), get()) }
    viewModel { ProfilePhotoViewModel(get(), get(), androidContext(), get()) }
    single { AlbumRepository(androidContext()) }
    viewModel { ImagePickerViewModel(get(), get(), androidContext(), get(), get()) }
    // One Coil ImageLoader, with its caches shared by everything that takes it from Koin.
    single { ImageLoader(androidContext()) }
    viewModel { SplashViewModel(androidContext(), get(), get(), get(), get(), get()) }
    viewModel { HomeViewModel(get(), get(), androidContext(), get(), get(), get()) }
    viewModel { EnhanceImageViewModel(get(), get(), androidContext(), get(), get()) }
    single { AppFileUtils(androidApplication()) }
    single { MediaSaveDependencies(androidApplication(), get(), get()) }
    viewModel { EffectSelectionViewModel(get(), get(), androidContext(), get(), get()) }
    viewModel { EditorViewModel(get(), get(), androidContext(), get(), get()) }
    viewModel { restoration.AnimeVideoViewModel(get(), get(), androidContext(), get(), get()) }
    viewModel { PickViewModel(get(), get(), androidContext(), get()) }
    viewModel { RestyleViewModel(get(), get(), androidContext(), get()) }
    single { BitmapProcessor(androidContext(), get()) }
    viewModel { ResultViewModel(get(), get(), androidContext(), get(), get()) }
    viewModel { velvavel.result.EditorViewModel(get(), get(), androidContext(), get(), get()) }
    viewModel { PhotoEditorViewModel(get(), get(), androidContext(), get()) }
    viewModel { SkyWizardViewModel(get(), get(), androidContext(), get()) }
    viewModel { FilterViewModel(get(), get(), androidContext(), get()) }
    // SettingViewModel needs nothing from the graph and is built with no arguments.
    viewModel { app.remove.setting.SettingViewModel() }
    single { ResourceProvider(androidContext()) }
    viewModel { RemoveBackgroundViewModel(get(), get(), androidContext(), get(), get()) }
    viewModel { BackgroundEditorViewModel(get(), get(), androidContext(), get(), get()) }
    // PremiumPopupPresenter is defined as a view model, which is how DownloadEnhanceImageFragment
    // gets it with by viewModel().
    viewModel { PremiumPopupPresenter(get(), get(), androidContext(), get()) }
}
