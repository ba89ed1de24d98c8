/*
 * Provides app-wide objects to AppComponent: preferences, the Room database and its DAO, Retrofit
 * clients for the survey and logs servers, and the repositories and helpers built on them. Every
 * provider is @Singleton, so the component creates each object once and shares it. Nearly
 * everything is built from the Application bound in AppComponent.Builder.
 */
package pl.belnozo.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pl.belnozo.CommonCfg
import pl.belnozo.api.BasicAuthInterceptor
import pl.belnozo.api.LogsRepository
import pl.belnozo.api.LogsWebApi
import pl.belnozo.api.SurveyRepository
import pl.belnozo.api.WebApi
import pl.belnozo.db.Converter
import pl.belnozo.db.MyDao
import pl.belnozo.db.MyDatabase
import pl.belnozo.repository.AppFlowWorker
import pl.belnozo.service.WorkerResultReceiver
import pl.belnozo.utils.ChannelCreator
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PermissionHelper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AppModule {

    @Provides @Singleton
    fun provideChannelCreator(app: Application): ChannelCreator = ChannelCreator(app)

    /**
     * The default preferences: Helper and SurveysFragmentViewModel read the same keys from them.
     */
    @Provides @Singleton
    fun provideSharedPrefs(app: Application): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)

    @Provides @Singleton
    fun provideMyPrefs(sharedPreferences: SharedPreferences): MySharedPrefs = MySharedPrefs(sharedPreferences)

    @Provides @Singleton
    fun provideGson(): Gson = Converter.GSON

    /**
     * The survey server, at CommonCfg.SERVER_HOST. The Rx adapter runs each call on the thread
     * that subscribes.
     */
    @Provides @Singleton
    fun provideRetrofitInterface(gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(CommonCfg.SERVER_HOST)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @Provides @Singleton
    fun providePostApi(retrofit: Retrofit): WebApi = retrofit.create(WebApi::class.java)

    @Provides @Singleton
    fun provideDatabase(app: Application): MyDatabase = Room.databaseBuilder(app, MyDatabase::class.java, MyDatabase.NAME).build()

    @Provides @Singleton
    fun provideDao(myDatabase: MyDatabase): MyDao = myDatabase.myDao()

    @Provides @Singleton
    fun provideSurveyRepository(webApi: WebApi, myDao: MyDao): SurveyRepository = SurveyRepository(webApi, myDao)

    @Provides @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    @Provides @Singleton
    fun provideBasicAuthClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(BasicAuthInterceptor(CommonCfg.LOGS_USER, CommonCfg.LOGS_PASSWORD))
        .addInterceptor(httpLoggingInterceptor)
        .build()

    /**
     * The logs server, at CommonCfg.LOGS_SERVER_HOST, every call with basic auth.
     */
    @Provides @Singleton
    fun provideRetrofitInterfaceLogs(gson: Gson, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(CommonCfg.LOGS_SERVER_HOST)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @Provides @Singleton
    fun provideLogsWebApi(retrofit: Retrofit): LogsWebApi = retrofit.create(LogsWebApi::class.java)

    @Provides @Singleton
    fun provideLogsRepository(logsWebApi: LogsWebApi, myDao: MyDao): LogsRepository = LogsRepository(logsWebApi, myDao)

    @Provides @Singleton
    fun providePermissionHelper(app: Application): PermissionHelper = PermissionHelper(app)

    @Provides @Singleton
    fun provideAppFlowWorker(prefs: MySharedPrefs, permissionHelper: PermissionHelper, app: Application): AppFlowWorker =
        AppFlowWorker(prefs, permissionHelper, app)

    @Provides @Singleton
    fun provideApplication(app: Application): Context = app

    @Provides @Singleton
    fun provideWorkerResulrReceiver(): WorkerResultReceiver = WorkerResultReceiver(Handler(Looper.getMainLooper()))
}
