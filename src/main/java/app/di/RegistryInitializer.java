/*
 * Registers 51 Koin definitions in the module it is handed, each for its own class and each with
 * its own factory object, and FeatureRegistry hands it a fresh module once during its static
 * initialization. Control runs straight down one method with no branches or loops: build a
 * BeanDefinition, save it into the module's root scope and, for the last 14 entries, then pass it
 * to markAsViewModel. Fifty entries use Kind.Factory, so Koin calls their factory on each lookup,
 * and only WidgetUpdater uses Kind.Single. The only state touched is the module passed in, and the
 * method returns Unit.
 */
package app.di;

import app.alerts.AlertViewModel;
import app.lormetor.ClosestDealerViewModel;
import app.driver.ui.DriverListViewModel;
import app.fenlanor.FenlanorViewModel;
import app.fleet.closest.ClosestTruckViewModel;
import app.fleet.map.search.MyFleetNowViewModel;
import app.fleet.model.TruckDataUtilsKt;
import app.main.MainViewModel;
import app.poi.PoiViewModel;
import app.repository.AlertRepository;
import app.repository.ConfigRepository;
import app.repository.DriverRepository;
import app.repository.LocationRepository;
import app.repository.TripRepository;
import app.repository.VehicleRepository;
import app.repository2.GeocodingRepository;
import app.repository2.HistoricalSearchRepository;
import app.repository2.OptifleetPreferences;
import app.repository2.RouteLoader;
import app.startup.StartupViewModel;
import app.sync.usecase.ActiveTruckCounter;
import app.sync.usecase.AlertPreferences;
import app.sync.usecase.AlertsUseCase;
import app.sync.usecase.AllDataSync;
import app.sync.usecase.DataSyncManager;
import app.sync.usecase.DealerJourneyUseCase;
import app.sync.usecase.DealerUseCase;
import app.sync.usecase.FenlaNorPreferences;
import app.sync.usecase.FenlaNorSynchronizer;
import app.sync.usecase.FleetJourneyUseCase;
import app.sync.usecase.FleetSearchUseCase;
import app.sync.usecase.FleetSynchronizer;
import app.sync.usecase.GeoJourneyUseCase;
import app.sync.usecase.GeocodingUseCase;
import app.sync.usecase.GetAddressFromLocationInteractor;
import app.sync.usecase.HistoricalSearchHandler;
import app.sync.usecase.LocationSearchUseCase;
import app.sync.usecase.LoginStateChecker;
import app.sync.usecase.PoiSynchronizer;
import app.sync.usecase.PreferencesAccessor;
import app.sync.usecase.PreferencesHolder;
import app.sync.usecase.SessionInitializer;
import app.sync.usecase.UserSessionHandler;
import app.sync.usecase.UserUseCase;
import app.trucks.viewmodel.TruckListViewModel;
import app.ui.contact.ContactViewModel;
import app.ui.keyboard.SettingsViewModel;
import app.ui.lexicon.LexiconViewModel;
import app.widget.WidgetUpdater;
import melbetro.FleetStatViewModel;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.auth.repository.SessionRepository;
import app.auth.repository.TokenStore;
import java.util.HashMap;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;

/**
 * Fills the module passed as its single argument with one entry per repository, use case and view
 * model. Every entry goes through the same steps: a Koin definition for a class literal with its
 * factory, kind Factory (Single in one case) and the module's options, saved in the module's root
 * scope. Nothing in this method looks one entry up from another, so the order of entries
 * here is not used for wiring inside this method.
 */
public final class RegistryInitializer extends Lambda implements Function1 {
    /**
     * Shared instance read by FeatureRegistry. It has no fields, so running it against several
     * modules is possible: each call builds fresh definitions, property maps and callbacks, and no
     * entry object ends up in two modules.
     */
    public static final RegistryInitializer INSTANCE = new RegistryInitializer();

    public RegistryInitializer() {
        // The 1 is the arity given to Kotlin's Lambda base and has to match invoke's single
        // parameter, the module.
        super(1);
    }

    /**
     * Overrides the raw Function1 invoke, so the parameter arrives as Object and the result must
     * be an Object; FeatureRegistry ignores the Unit returned.
     */
    @Override
    public Object invoke(Object receiver) {
        // The argument must be a Koin Module. Anything else fails here with ClassCastException
        // before any entry is added. A null passes the cast and then fails at the first use of
        // the module, also before anything is added.
        Module module = (Module)receiver;

        // AlertRepository
        ApiClientDefinition apiClientDefinition = ApiClientDefinition.INSTANCE;
        // The entry is tied to its type only through the class literal given to Reflection. The generic
        // argument is erased at runtime, so keep the two naming the same class by hand.
        BeanDefinition<AlertRepository> alertRepository = new BeanDefinition<AlertRepository>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AlertRepository.class), null, apiClientDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        // The factory is paired with the type here, by position only. Factory names often do not
        // match the type they serve, as ApiClientDefinition does not match AlertRepository, so
        // move or rename both lines together.
        // The module's createdAtStart and override flags are copied into each entry as it is built.
        // After the save the local is not used again, so all setup of an entry has to come before
        // it.
        module.getRootScope().save(alertRepository, false);

        // VehicleRepository
        Function2 localOrRemoteStoreFactory = LocalOrRemoteStoreFactory.INSTANCE;
        // VehicleRepository's factory is held as a Function2, while several other entries hold
        // theirs by their own class type. Either way it fills the same definition slot, so any
        // replacement has to implement Function2, the two-argument form Koin calls with the
        // resolving scope and the lookup parameters.
        BeanDefinition<VehicleRepository> vehicleRepository = new BeanDefinition<VehicleRepository>(module.getRootScope(), Reflection.getOrCreateKotlinClass(VehicleRepository.class), null, localOrRemoteStoreFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        // The false passed to save does not force a replacement. If the scope already holds an
        // equal entry, the override option that makeOptions built into this entry decides whether
        // the old one is replaced or the save is refused.
        module.getRootScope().save(vehicleRepository, false);

        // LocationRepository
        Function2 backendSelector = BackendSelector.INSTANCE;
        // The null qualifier makes this entry reachable by its class alone. A second
        // LocationRepository definition in the same scope would need its own qualifier to sit
        // beside this one without relying on override.
        BeanDefinition<LocationRepository> locationRepository = new BeanDefinition<LocationRepository>(module.getRootScope(), Reflection.getOrCreateKotlinClass(LocationRepository.class), null, backendSelector, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        // Saving only stores the definition. BackendSelector is not called here; for a Factory
        // entry it runs each time LocationRepository is looked up.
        module.getRootScope().save(locationRepository, false);

        // TripRepository
        ClientDefinition clientDefinition = ClientDefinition.INSTANCE;
        // The scope given to the definition and the scope it is saved into are both the module's
        // root scope. Keep them the same if an entry moves, since a Koin definition compares equal
        // by type, qualifier and scope.
        BeanDefinition<TripRepository> tripRepository = new BeanDefinition<TripRepository>(module.getRootScope(), Reflection.getOrCreateKotlinClass(TripRepository.class), null, clientDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(tripRepository, false);

        // ConfigRepository
        Function2 remoteDataSourceFactory = RemoteDataSourceFactory.INSTANCE;
        // The empty secondary-type list means lookups by an interface or superclass of
        // ConfigRepository do not reach this entry, so callers must ask for ConfigRepository
        // itself. The same holds for every entry in this method.
        BeanDefinition<ConfigRepository> configRepository = new BeanDefinition<ConfigRepository>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, remoteDataSourceFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(configRepository, false);

        // SessionRepository and TokenStore, both from app.auth.repository, are registered exactly
        // like the repositories around them: root scope, no qualifier, Kind.Factory.
        Function2 authServiceFactory = AuthServiceFactory.INSTANCE;
        BeanDefinition<SessionRepository> sessionRepository = new BeanDefinition<SessionRepository>(module.getRootScope(), Reflection.getOrCreateKotlinClass(SessionRepository.class), null, authServiceFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        // Each lookup of SessionRepository runs AuthServiceFactory again, so no single
        // SessionRepository is kept unless the factory itself hands one back.
        module.getRootScope().save(sessionRepository, false);

        PreferencesFactory preferencesFactory = PreferencesFactory.INSTANCE;
        // Each entry gets its own Properties over a new HashMap, so a property put on one
        // definition is not seen by another. Sharing one map between entries would tie them
        // together.
        BeanDefinition<TokenStore> tokenStore = new BeanDefinition<TokenStore>(module.getRootScope(), Reflection.getOrCreateKotlinClass(TokenStore.class), null, preferencesFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(tokenStore, false);

        // HistoricalSearchRepository
        ConnectionStoreFactory connectionStoreFactory = ConnectionStoreFactory.INSTANCE;
        // The new Callbacks carries no close action, so nothing extra runs for this entry when its
        // scope is closed.
        BeanDefinition<HistoricalSearchRepository> historicalSearchRepository = new BeanDefinition<HistoricalSearchRepository>(module.getRootScope(), Reflection.getOrCreateKotlinClass(HistoricalSearchRepository.class), null, connectionStoreFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(historicalSearchRepository, false);

        // DriverRepository
        LocalStorageFactory localStorageFactory = LocalStorageFactory.INSTANCE;
        // Because the generic type is erased, whatever LocalStorageFactory returns is handed to
        // callers as DriverRepository. A factory returning some other type fails at the caller's
        // use of the result, not during this registration.
        BeanDefinition<DriverRepository> driverRepository = new BeanDefinition<DriverRepository>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DriverRepository.class), null, localStorageFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(driverRepository, false);

        // OptifleetPreferences
        ApiClientFactory apiClientFactory = ApiClientFactory.INSTANCE;
        // OptifleetPreferences, like HistoricalSearchRepository, RouteLoader and
        // GeocodingRepository, comes from app.repository2. The package split changes nothing here:
        // all of them land in the same root scope.
        BeanDefinition<OptifleetPreferences> optifleetPreferences = new BeanDefinition<OptifleetPreferences>(module.getRootScope(), Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, apiClientFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(optifleetPreferences, false);

        // RouteLoader
        ContextStoreFactory contextStoreFactory = ContextStoreFactory.INSTANCE;
        // Any lookups a factory makes happen when its own class is resolved, not during
        // registration. That is why an entry may come before the classes its factory might need.
        BeanDefinition<RouteLoader> routeLoader = new BeanDefinition<RouteLoader>(module.getRootScope(), Reflection.getOrCreateKotlinClass(RouteLoader.class), null, contextStoreFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(routeLoader, false);

        // GeocodingRepository
        EmptyServiceFactory emptyServiceFactory = EmptyServiceFactory.INSTANCE;
        // GeocodingRepository and the GeocodingUseCase entry further down are separate classes
        // with separate factories, so asking Koin for one never returns the other.
        BeanDefinition<GeocodingRepository> geocodingRepository = new BeanDefinition<GeocodingRepository>(module.getRootScope(), Reflection.getOrCreateKotlinClass(GeocodingRepository.class), null, emptyServiceFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(geocodingRepository, false);

        // PreferencesHolder
        DeviceStateFactory deviceStateFactory = DeviceStateFactory.INSTANCE;
        // First of the 24 entries from app.sync.usecase, which run through GeoJourneyUseCase.
        // After the 12 repository entries above, this is entry 13 of 51.
        BeanDefinition<PreferencesHolder> preferencesHolder = new BeanDefinition<PreferencesHolder>(module.getRootScope(), Reflection.getOrCreateKotlinClass(PreferencesHolder.class), null, deviceStateFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(preferencesHolder, false);

        // PreferencesAccessor
        SettingsFactory settingsFactory = SettingsFactory.INSTANCE;
        // makeOptions(false, false) adds no flag of its own, so the entry's options equal the
        // module's. Passing true for either argument would turn that flag on for this entry only.
        BeanDefinition<PreferencesAccessor> preferencesAccessor = new BeanDefinition<PreferencesAccessor>(module.getRootScope(), Reflection.getOrCreateKotlinClass(PreferencesAccessor.class), null, settingsFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(preferencesAccessor, false);

        // LoginStateChecker
        RouteFactory routeFactory = RouteFactory.INSTANCE;
        // LoginStateChecker is a Factory entry, so RouteFactory runs on every lookup. State kept
        // inside one returned object is not seen by the next caller unless RouteFactory returns a
        // shared object.
        BeanDefinition<LoginStateChecker> loginStateChecker = new BeanDefinition<LoginStateChecker>(module.getRootScope(), Reflection.getOrCreateKotlinClass(LoginStateChecker.class), null, routeFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(loginStateChecker, false);

        // DataSyncManager
        AlertServiceFactory alertServiceFactory = AlertServiceFactory.INSTANCE;
        // Locals such as alertServiceFactory are read only once, by the constructor call that
        // follows. They just hold the shared INSTANCE, so inlining them would not change what is
        // registered.
        BeanDefinition<DataSyncManager> dataSyncManager = new BeanDefinition<DataSyncManager>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DataSyncManager.class), null, alertServiceFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(dataSyncManager, false);

        // UserUseCase
        VehicleFactory vehicleFactory = VehicleFactory.INSTANCE;
        // Every local in this method has its own name, and Java rejects a repeated local in one
        // method. A copied entry block therefore needs both its factory local and its definition
        // local renamed.
        BeanDefinition<UserUseCase> userUseCase = new BeanDefinition<UserUseCase>(module.getRootScope(), Reflection.getOrCreateKotlinClass(UserUseCase.class), null, vehicleFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(userUseCase, false);

        // UserSessionHandler
        ProfileFactory profileFactory = ProfileFactory.INSTANCE;
        BeanDefinition<UserSessionHandler> userSessionHandler = new BeanDefinition<UserSessionHandler>(module.getRootScope(), Reflection.getOrCreateKotlinClass(UserSessionHandler.class), null, profileFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(userSessionHandler, false);

        // SessionInitializer
        ReportFactory reportFactory = ReportFactory.INSTANCE;
        // Worked case for Kind.Factory: three lookups of SessionInitializer make three calls to
        // ReportFactory and, unless that factory returns a shared object, give three separate
        // instances.
        BeanDefinition<SessionInitializer> sessionInitializer = new BeanDefinition<SessionInitializer>(module.getRootScope(), Reflection.getOrCreateKotlinClass(SessionInitializer.class), null, reportFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(sessionInitializer, false);

        // AllDataSync
        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        // If RepositoryDefinition throws, the failure comes out of the lookup of AllDataSync, not
        // out of this method, because save does not call the factory.
        BeanDefinition<AllDataSync> allDataSync = new BeanDefinition<AllDataSync>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AllDataSync.class), null, repositoryDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(allDataSync, false);

        // PoiSynchronizer
        SessionStoreDefinition sessionStoreDefinition = SessionStoreDefinition.INSTANCE;
        // PoiSynchronizer and the PoiViewModel entry below are different classes. Only the view
        // model entry gets a markAsViewModel call.
        BeanDefinition<PoiSynchronizer> poiSynchronizer = new BeanDefinition<PoiSynchronizer>(module.getRootScope(), Reflection.getOrCreateKotlinClass(PoiSynchronizer.class), null, sessionStoreDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(poiSynchronizer, false);

        // FleetSearchUseCase
        TripSourceDefinition tripSourceDefinition = TripSourceDefinition.INSTANCE;
        BeanDefinition<FleetSearchUseCase> fleetSearchUseCase = new BeanDefinition<FleetSearchUseCase>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FleetSearchUseCase.class), null, tripSourceDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(fleetSearchUseCase, false);

        // ActiveTruckCounter
        DriverDefinition driverDefinition = DriverDefinition.INSTANCE;
        BeanDefinition<ActiveTruckCounter> activeTruckCounter = new BeanDefinition<ActiveTruckCounter>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ActiveTruckCounter.class), null, driverDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(activeTruckCounter, false);

        // AlertsUseCase
        AlertQueryDefinition alertQueryDefinition = AlertQueryDefinition.INSTANCE;
        // AlertsUseCase is one of four Alert-named classes here, along with AlertRepository,
        // AlertPreferences and AlertViewModel. Each has its own entry keyed by its own class
        // literal, so they do not collide.
        BeanDefinition<AlertsUseCase> alertsUseCase = new BeanDefinition<AlertsUseCase>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AlertsUseCase.class), null, alertQueryDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(alertsUseCase, false);

        // FenlaNorSynchronizer
        MapperDefinition mapperDefinition = MapperDefinition.INSTANCE;
        // FenlaNorSynchronizer and FenlaNorPreferences live in app.sync.usecase, while
        // FenlanorViewModel, spelled with a lowercase n, lives in app.fenlanor. The key is the
        // exact class literal, so the spelling has to match the real class.
        BeanDefinition<FenlaNorSynchronizer> fenlaNorSynchronizer = new BeanDefinition<FenlaNorSynchronizer>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FenlaNorSynchronizer.class), null, mapperDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(fenlaNorSynchronizer, false);

        // FenlaNorPreferences
        GatewayDefinition gatewayDefinition = GatewayDefinition.INSTANCE;
        BeanDefinition<FenlaNorPreferences> fenlaNorPreferences = new BeanDefinition<FenlaNorPreferences>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FenlaNorPreferences.class), null, gatewayDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(fenlaNorPreferences, false);

        // AlertPreferences
        StoreDefinition storeDefinition = StoreDefinition.INSTANCE;
        BeanDefinition<AlertPreferences> alertPreferences = new BeanDefinition<AlertPreferences>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AlertPreferences.class), null, storeDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(alertPreferences, false);

        // GetAddressFromLocationInteractor
        ProviderDefinition providerDefinition = ProviderDefinition.INSTANCE;
        BeanDefinition<GetAddressFromLocationInteractor> getAddressFromLocationInteractor = new BeanDefinition<GetAddressFromLocationInteractor>(module.getRootScope(), Reflection.getOrCreateKotlinClass(GetAddressFromLocationInteractor.class), null, providerDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(getAddressFromLocationInteractor, false);

        // GeocodingUseCase
        TruckRepositoryFactory truckRepositoryFactory = TruckRepositoryFactory.INSTANCE;
        BeanDefinition<GeocodingUseCase> geocodingUseCase = new BeanDefinition<GeocodingUseCase>(module.getRootScope(), Reflection.getOrCreateKotlinClass(GeocodingUseCase.class), null, truckRepositoryFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(geocodingUseCase, false);

        // DealerUseCase
        SettingsRepositoryFactory settingsRepositoryFactory = SettingsRepositoryFactory.INSTANCE;
        BeanDefinition<DealerUseCase> dealerUseCase = new BeanDefinition<DealerUseCase>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DealerUseCase.class), null, settingsRepositoryFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(dealerUseCase, false);

        // HistoricalSearchHandler
        ActionRepositoryFactory actionRepositoryFactory = ActionRepositoryFactory.INSTANCE;
        // HistoricalSearchHandler and HistoricalSearchRepository are distinct keys, and each
        // lookup gets only the class it asks for.
        BeanDefinition<HistoricalSearchHandler> historicalSearchHandler = new BeanDefinition<HistoricalSearchHandler>(module.getRootScope(), Reflection.getOrCreateKotlinClass(HistoricalSearchHandler.class), null, actionRepositoryFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(historicalSearchHandler, false);

        // LocationSearchUseCase
        TripRepositoryFactory tripRepositoryFactory = TripRepositoryFactory.INSTANCE;
        // LocationSearchUseCase is separate from LocationRepository. Its factory,
        // TripRepositoryFactory, is also distinct from the ClientDefinition used for
        // TripRepository.
        BeanDefinition<LocationSearchUseCase> locationSearchUseCase = new BeanDefinition<LocationSearchUseCase>(module.getRootScope(), Reflection.getOrCreateKotlinClass(LocationSearchUseCase.class), null, tripRepositoryFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(locationSearchUseCase, false);

        // FleetSynchronizer
        VehicleRepositoryFactory vehicleRepositoryFactory = VehicleRepositoryFactory.INSTANCE;
        BeanDefinition<FleetSynchronizer> fleetSynchronizer = new BeanDefinition<FleetSynchronizer>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FleetSynchronizer.class), null, vehicleRepositoryFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(fleetSynchronizer, false);

        // FleetJourneyUseCase
        ReportViewModelFactory reportViewModelFactory = ReportViewModelFactory.INSTANCE;
        // ReportViewModelFactory notwithstanding, this entry registers a use case. It gets no
        // markAsViewModel call; only entries after the ViewModels label get one.
        BeanDefinition<FleetJourneyUseCase> fleetJourneyUseCase = new BeanDefinition<FleetJourneyUseCase>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FleetJourneyUseCase.class), null, reportViewModelFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(fleetJourneyUseCase, false);

        // DealerJourneyUseCase
        TripListFactory tripListFactory = TripListFactory.INSTANCE;
        // DealerJourneyUseCase is one of three journey use cases, with FleetJourneyUseCase above
        // and GeoJourneyUseCase below. Each has its own factory and entry, so changing one leaves
        // the others untouched.
        BeanDefinition<DealerJourneyUseCase> dealerJourneyUseCase = new BeanDefinition<DealerJourneyUseCase>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DealerJourneyUseCase.class), null, tripListFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(dealerJourneyUseCase, false);

        // GeoJourneyUseCase
        UserSessionFactory userSessionFactory = UserSessionFactory.INSTANCE;
        // GeoJourneyUseCase is entry 36 of 51 and the last use case. The next entry is the only
        // Single, and the 14 after that are the view models.
        BeanDefinition<GeoJourneyUseCase> geoJourneyUseCase = new BeanDefinition<GeoJourneyUseCase>(module.getRootScope(), Reflection.getOrCreateKotlinClass(GeoJourneyUseCase.class), null, userSessionFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(geoJourneyUseCase, false);

        // WidgetUpdater
        ConnectionFactory connectionFactory = ConnectionFactory.INSTANCE;
        // Kind.Single is the one exception to Factory in this method: Koin keeps a single
        // WidgetUpdater and returns it to every lookup. For example, three lookups give one
        // ConnectionFactory call and the same object three times, where Factory would give three
        // calls.
        BeanDefinition<WidgetUpdater> widgetUpdater = new BeanDefinition<WidgetUpdater>(module.getRootScope(), Reflection.getOrCreateKotlinClass(WidgetUpdater.class), null, connectionFactory, Kind.Single,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        // Once the single instance exists, it lives as long as the Koin container that loaded this
        // module, unlike the Factory entries, which keep nothing.
        module.getRootScope().save(widgetUpdater, false);

        // ViewModels
        // ContactViewModel
        NotificationFactory notificationFactory = NotificationFactory.INSTANCE;
        // First view model, entry 38 of 51. View models use Kind.Factory like the use cases; the
        // only added step is the markAsViewModel call after save.
        BeanDefinition<ContactViewModel> contactViewModel = new BeanDefinition<ContactViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ContactViewModel.class), null, notificationFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(contactViewModel, false);
        // Applied to every entry from here on and to none before. It runs after save on the same
        // object, so it acts on the entry already in the module. A new view model needs this call as
        // well.
        TruckDataUtilsKt.markAsViewModel(contactViewModel);

        // StartupViewModel
        ViewModelGraphFactory viewModelGraphFactory = ViewModelGraphFactory.INSTANCE;
        // StartupViewModel follows the same four steps as ContactViewModel: factory local,
        // definition, save, then the mark.
        BeanDefinition<StartupViewModel> startupViewModel = new BeanDefinition<StartupViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(StartupViewModel.class), null, viewModelGraphFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(startupViewModel, false);
        // markAsViewModel receives the very object save stored. Marking a second, separately built
        // BeanDefinition would leave the stored entry unmarked.
        TruckDataUtilsKt.markAsViewModel(startupViewModel);

        // MainViewModel
        DashboardFactory dashboardFactory = DashboardFactory.INSTANCE;
        // MainViewModel is created through DashboardFactory on each lookup, like every other view
        // model here.
        BeanDefinition<MainViewModel> mainViewModel = new BeanDefinition<MainViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MainViewModel.class), null, dashboardFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(mainViewModel, false);
        TruckDataUtilsKt.markAsViewModel(mainViewModel);

        // LexiconViewModel
        HttpClientFactory httpClientFactory = HttpClientFactory.INSTANCE;
        // LexiconViewModel, from app.ui.lexicon, and SettingsViewModel, from app.ui.keyboard, are
        // registered the same way despite their different packages.
        BeanDefinition<LexiconViewModel> lexiconViewModel = new BeanDefinition<LexiconViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(LexiconViewModel.class), null, httpClientFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(lexiconViewModel, false);
        TruckDataUtilsKt.markAsViewModel(lexiconViewModel);

        // SettingsViewModel
        MapFactory mapFactory = MapFactory.INSTANCE;
        BeanDefinition<SettingsViewModel> settingsViewModel = new BeanDefinition<SettingsViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, mapFactory, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(settingsViewModel, false);
        TruckDataUtilsKt.markAsViewModel(settingsViewModel);

        // PoiViewModel
        PresenterDefinition presenterDefinition = PresenterDefinition.INSTANCE;
        // PoiViewModel gets its own entry, separate from PoiSynchronizer, and is reached only by
        // asking for PoiViewModel.
        BeanDefinition<PoiViewModel> poiViewModel = new BeanDefinition<PoiViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(PoiViewModel.class), null, presenterDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(poiViewModel, false);
        TruckDataUtilsKt.markAsViewModel(poiViewModel);

        // DriverListViewModel
        ContextPresenterDefinition contextPresenterDefinition = ContextPresenterDefinition.INSTANCE;
        BeanDefinition<DriverListViewModel> driverListViewModel = new BeanDefinition<DriverListViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DriverListViewModel.class), null, contextPresenterDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(driverListViewModel, false);
        TruckDataUtilsKt.markAsViewModel(driverListViewModel);

        // TruckListViewModel
        FileLoaderDefinition fileLoaderDefinition = FileLoaderDefinition.INSTANCE;
        // TruckListViewModel is made by FileLoaderDefinition, whose name does not match the class,
        // so any move or rename has to keep this pairing.
        BeanDefinition<TruckListViewModel> truckListViewModel = new BeanDefinition<TruckListViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(TruckListViewModel.class), null, fileLoaderDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(truckListViewModel, false);
        TruckDataUtilsKt.markAsViewModel(truckListViewModel);

        // AlertViewModel
        CoordinatorDefinition coordinatorDefinition = CoordinatorDefinition.INSTANCE;
        BeanDefinition<AlertViewModel> alertViewModel = new BeanDefinition<AlertViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AlertViewModel.class), null, coordinatorDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(alertViewModel, false);
        TruckDataUtilsKt.markAsViewModel(alertViewModel);

        // FenlanorViewModel
        ControllerDefinition controllerDefinition = ControllerDefinition.INSTANCE;
        // FenlanorViewModel's key is the class from app.fenlanor, not either FenlaNor class from
        // app.sync.usecase.
        BeanDefinition<FenlanorViewModel> fenlanorViewModel = new BeanDefinition<FenlanorViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FenlanorViewModel.class), null, controllerDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(fenlanorViewModel, false);
        TruckDataUtilsKt.markAsViewModel(fenlanorViewModel);

        // MyFleetNowViewModel
        ActivityDefinition activityDefinition = ActivityDefinition.INSTANCE;
        BeanDefinition<MyFleetNowViewModel> myFleetNowViewModel = new BeanDefinition<MyFleetNowViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MyFleetNowViewModel.class), null, activityDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(myFleetNowViewModel, false);
        TruckDataUtilsKt.markAsViewModel(myFleetNowViewModel);

        // FleetStatViewModel
        ResponseDefinition responseDefinition = ResponseDefinition.INSTANCE;
        // FleetStatViewModel comes from the melbetro package, outside app, but is registered and
        // marked like the rest.
        BeanDefinition<FleetStatViewModel> fleetStatViewModel = new BeanDefinition<FleetStatViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FleetStatViewModel.class), null, responseDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(fleetStatViewModel, false);
        TruckDataUtilsKt.markAsViewModel(fleetStatViewModel);

        // ClosestTruckViewModel
        ImageLoaderDefinition imageLoaderDefinition = ImageLoaderDefinition.INSTANCE;
        BeanDefinition<ClosestTruckViewModel> closestTruckViewModel = new BeanDefinition<ClosestTruckViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ClosestTruckViewModel.class), null, imageLoaderDefinition, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(closestTruckViewModel, false);
        TruckDataUtilsKt.markAsViewModel(closestTruckViewModel);

        // ClosestDealerViewModel
        RepositoryFactoryWithContext repositoryFactoryWithContext = RepositoryFactoryWithContext.INSTANCE;
        // Last entry, number 51. A new entry belongs before the return below, and a new view model
        // also needs its markAsViewModel call.
        BeanDefinition<ClosestDealerViewModel> closestDealerViewModel = new BeanDefinition<ClosestDealerViewModel>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ClosestDealerViewModel.class), null, repositoryFactoryWithContext, Kind.Factory,
                CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>()), new Callbacks<>());
        module.getRootScope().save(closestDealerViewModel, false);
        // This is the 14th markAsViewModel call, one for each view model entry from
        // ContactViewModel on.
        TruckDataUtilsKt.markAsViewModel(closestDealerViewModel);

        // Unit satisfies the Function1 contract. The module, now holding all 51 entries, is the
        // real result, and the caller reads it from its own reference.
        return Unit.INSTANCE;
    }
}
