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
import kotlin.jvm.internal.Lambda;
import m0.c.c.g.a;
import m0.c.c.g.b_2;

/**
 * Fills the module passed as its single argument with one entry per repository, use case and view
 * model. Every entry goes through the same steps: create it for a class literal, attach a factory
 * to c_3, set the value 2 (1 in one case), copy module.c and module.d into its d options, then add
 * it to module.a. Nothing in this method looks one entry up from another, so the order of entries
 * here is not used for wiring inside this method.
 */
public final class RegistryInitializer extends Lambda implements Function1 {
    /**
     * Holds no fields, so one shared instance serves every caller. Each invoke still builds fresh
     * entries, so calling it twice on the same module adds every entry twice.
     */
    public static final RegistryInitializer INSTANCE = new RegistryInitializer();

    public RegistryInitializer() {
        // Arity 1 matches the single parameter of Function1.invoke.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The argument must be an m0.c.c.k.a. Anything else fails here with ClassCastException
        // before any entry is added. A null passes the cast and then fails at the first read of
        // module.c, also before anything is added.
        m0.c.c.k.a module = (m0.c.c.k.a)receiver;

        // AlertRepository
        ApiClientDefinition apiClientDefinition = ApiClientDefinition.INSTANCE;
        // The entry is tied to its type only through the class literal given to Reflection.a. The generic
        // argument is erased at runtime, so keep the two naming the same class by hand.
        a<AlertRepository> alertRepository = new a<AlertRepository>(null, null, Reflection.getOrCreateKotlinClass(AlertRepository.class));
        // The factory is paired with the type here, by position only. Factory names often do not
        // match the type they serve, as ApiClientDefinition does not match AlertRepository, so
        // move or rename both lines together.
        alertRepository.c_3 = apiClientDefinition;
        // Every entry in this first group writes 2 straight into f, while later entries call b(2).
        // When adding an entry, copy the form its neighbours use.
        alertRepository.f = 2;
        b_2 alertRepositoryOptions = alertRepository.d;
        // module.c and module.d are copied into each entry as it is built. Reassigning either
        // field on the module afterwards does not reach entries already created.
        alertRepositoryOptions.a_4 = module.c;
        alertRepositoryOptions.b_4 = module.d;
        // After this add the local is not used again, so all setup of an entry has to come before
        // it.
        module.a.add(alertRepository);

        // VehicleRepository
        LocalOrRemoteStoreFactory localOrRemoteStoreFactory = LocalOrRemoteStoreFactory.instance;
        a<VehicleRepository> vehicleRepository = new a<VehicleRepository>(null, null, Reflection.getOrCreateKotlinClass(VehicleRepository.class));
        vehicleRepository.c_3 = localOrRemoteStoreFactory;
        vehicleRepository.f = 2;
        b_2 vehicleRepositoryOptions = vehicleRepository.d;
        vehicleRepositoryOptions.a_4 = module.c;
        vehicleRepositoryOptions.b_4 = module.d;
        module.a.add(vehicleRepository);

        // LocationRepository
        BackendSelector backendSelector = BackendSelector.INSTANCE;
        a<LocationRepository> locationRepository = new a<LocationRepository>(null, null, Reflection.getOrCreateKotlinClass(LocationRepository.class));
        locationRepository.c_3 = backendSelector;
        locationRepository.f = 2;
        b_2 locationRepositoryOptions = locationRepository.d;
        locationRepositoryOptions.a_4 = module.c;
        locationRepositoryOptions.b_4 = module.d;
        module.a.add(locationRepository);

        // TripRepository
        ClientDefinition clientDefinition = ClientDefinition.INSTANCE;
        a<TripRepository> tripRepository = new a<TripRepository>(null, null, Reflection.getOrCreateKotlinClass(TripRepository.class));
        tripRepository.c_3 = clientDefinition;
        tripRepository.f = 2;
        b_2 tripRepositoryOptions = tripRepository.d;
        tripRepositoryOptions.a_4 = module.c;
        tripRepositoryOptions.b_4 = module.d;
        module.a.add(tripRepository);

        // ConfigRepository
        RemoteDataSourceFactory remoteDataSourceFactory = RemoteDataSourceFactory.instance;
        a<ConfigRepository> configRepository = new a<ConfigRepository>(null, null, Reflection.getOrCreateKotlinClass(ConfigRepository.class));
        configRepository.c_3 = remoteDataSourceFactory;
        configRepository.f = 2;
        b_2 configRepositoryOptions = configRepository.d;
        configRepositoryOptions.a_4 = module.c;
        configRepositoryOptions.b_4 = module.d;
        module.a.add(configRepository);

        AuthServiceFactory authServiceFactory = AuthServiceFactory.instance;
        // Written with its full package name because the simple name a already refers to the
        // imported m0.c.c.g.a in this file.
        a<b.g.b.b.c.a> sessionRepository = new a<b.g.b.b.c.a>(null, null, Reflection.getOrCreateKotlinClass(b.g.b.b.c.a.class));
        sessionRepository.c_3 = authServiceFactory;
        sessionRepository.f = 2;
        b_2 sessionRepositoryOptions = sessionRepository.d;
        sessionRepositoryOptions.a_4 = module.c;
        sessionRepositoryOptions.b_4 = module.d;
        module.a.add(sessionRepository);

        PreferencesFactory preferencesFactory = PreferencesFactory.instance;
        // The same applies here: b_2 is already the imported m0.c.c.g.b_2, so this type needs its
        // full name.
        a<b.g.b.b.c.b_2> tokenStore = new a<b.g.b.b.c.b_2>(null, null, Reflection.getOrCreateKotlinClass(b.g.b.b.c.b_2.class));
        tokenStore.c_3 = preferencesFactory;
        tokenStore.f = 2;
        b_2 tokenStoreOptions = tokenStore.d;
        tokenStoreOptions.a_4 = module.c;
        tokenStoreOptions.b_4 = module.d;
        module.a.add(tokenStore);

        // HistoricalSearchRepository
        ConnectionStoreFactory connectionStoreFactory = ConnectionStoreFactory.instance;
        a<HistoricalSearchRepository> historicalSearchRepository = new a<HistoricalSearchRepository>(null, null, Reflection.getOrCreateKotlinClass(HistoricalSearchRepository.class));
        historicalSearchRepository.c_3 = connectionStoreFactory;
        historicalSearchRepository.f = 2;
        b_2 historicalSearchRepositoryOptions = historicalSearchRepository.d;
        historicalSearchRepositoryOptions.a_4 = module.c;
        historicalSearchRepositoryOptions.b_4 = module.d;
        module.a.add(historicalSearchRepository);

        // DriverRepository
        LocalStorageFactory localStorageFactory = LocalStorageFactory.instance;
        a<DriverRepository> driverRepository = new a<DriverRepository>(null, null, Reflection.getOrCreateKotlinClass(DriverRepository.class));
        driverRepository.c_3 = localStorageFactory;
        driverRepository.f = 2;
        b_2 driverRepositoryOptions = driverRepository.d;
        driverRepositoryOptions.a_4 = module.c;
        driverRepositoryOptions.b_4 = module.d;
        module.a.add(driverRepository);

        // OptifleetPreferences
        ApiClientFactory apiClientFactory = ApiClientFactory.INSTANCE;
        a<OptifleetPreferences> optifleetPreferences = new a<OptifleetPreferences>(null, null, Reflection.getOrCreateKotlinClass(OptifleetPreferences.class));
        optifleetPreferences.c_3 = apiClientFactory;
        optifleetPreferences.f = 2;
        b_2 optifleetPreferencesOptions = optifleetPreferences.d;
        optifleetPreferencesOptions.a_4 = module.c;
        optifleetPreferencesOptions.b_4 = module.d;
        module.a.add(optifleetPreferences);

        // RouteLoader
        ContextStoreFactory contextStoreFactory = ContextStoreFactory.INSTANCE;
        a<RouteLoader> routeLoader = new a<RouteLoader>(null, null, Reflection.getOrCreateKotlinClass(RouteLoader.class));
        routeLoader.c_3 = contextStoreFactory;
        routeLoader.f = 2;
        b_2 routeLoaderOptions = routeLoader.d;
        routeLoaderOptions.a_4 = module.c;
        routeLoaderOptions.b_4 = module.d;
        module.a.add(routeLoader);

        // GeocodingRepository
        EmptyServiceFactory emptyServiceFactory = EmptyServiceFactory.INSTANCE;
        a<GeocodingRepository> geocodingRepository = new a<GeocodingRepository>(null, null, Reflection.getOrCreateKotlinClass(GeocodingRepository.class));
        geocodingRepository.c_3 = emptyServiceFactory;
        geocodingRepository.f = 2;
        b_2 geocodingRepositoryOptions = geocodingRepository.d;
        geocodingRepositoryOptions.a_4 = module.c;
        geocodingRepositoryOptions.b_4 = module.d;
        module.a.add(geocodingRepository);

        // PreferencesHolder
        DeviceStateFactory deviceStateFactory = DeviceStateFactory.INSTANCE;
        a<PreferencesHolder> preferencesHolder = new a<PreferencesHolder>(null, null, Reflection.getOrCreateKotlinClass(PreferencesHolder.class));
        preferencesHolder.c_3 = deviceStateFactory;
        preferencesHolder.f = 2;
        b_2 preferencesHolderOptions = preferencesHolder.d;
        preferencesHolderOptions.a_4 = module.c;
        preferencesHolderOptions.b_4 = module.d;
        module.a.add(preferencesHolder);

        // PreferencesAccessor
        SettingsFactory settingsFactory = SettingsFactory.INSTANCE;
        a<PreferencesAccessor> preferencesAccessor = new a<PreferencesAccessor>(null, null, Reflection.getOrCreateKotlinClass(PreferencesAccessor.class));
        preferencesAccessor.c_3 = settingsFactory;
        preferencesAccessor.f = 2;
        b_2 preferencesAccessorOptions = preferencesAccessor.d;
        preferencesAccessorOptions.a_4 = module.c;
        preferencesAccessorOptions.b_4 = module.d;
        module.a.add(preferencesAccessor);

        // LoginStateChecker
        RouteFactory routeFactory = RouteFactory.INSTANCE;
        a<LoginStateChecker> loginStateChecker = new a<LoginStateChecker>(null, null, Reflection.getOrCreateKotlinClass(LoginStateChecker.class));
        loginStateChecker.c_3 = routeFactory;
        loginStateChecker.f = 2;
        b_2 loginStateCheckerOptions = loginStateChecker.d;
        loginStateCheckerOptions.a_4 = module.c;
        loginStateCheckerOptions.b_4 = module.d;
        module.a.add(loginStateChecker);

        // DataSyncManager
        AlertServiceFactory alertServiceFactory = AlertServiceFactory.INSTANCE;
        a<DataSyncManager> dataSyncManager = new a<DataSyncManager>(null, null, Reflection.getOrCreateKotlinClass(DataSyncManager.class));
        dataSyncManager.c_3 = alertServiceFactory;
        dataSyncManager.f = 2;
        b_2 dataSyncManagerOptions = dataSyncManager.d;
        dataSyncManagerOptions.a_4 = module.c;
        dataSyncManagerOptions.b_4 = module.d;
        module.a.add(dataSyncManager);

        // UserUseCase
        VehicleFactory vehicleFactory = VehicleFactory.INSTANCE;
        a<UserUseCase> userUseCase = new a<UserUseCase>(null, null, Reflection.getOrCreateKotlinClass(UserUseCase.class));
        userUseCase.c_3 = vehicleFactory;
        userUseCase.f = 2;
        b_2 userUseCaseOptions = userUseCase.d;
        userUseCaseOptions.a_4 = module.c;
        userUseCaseOptions.b_4 = module.d;
        module.a.add(userUseCase);

        // UserSessionHandler
        ProfileFactory profileFactory = ProfileFactory.INSTANCE;
        a<UserSessionHandler> userSessionHandler = new a<UserSessionHandler>(null, null, Reflection.getOrCreateKotlinClass(UserSessionHandler.class));
        userSessionHandler.c_3 = profileFactory;
        userSessionHandler.f = 2;
        b_2 userSessionHandlerOptions = userSessionHandler.d;
        userSessionHandlerOptions.a_4 = module.c;
        userSessionHandlerOptions.b_4 = module.d;
        module.a.add(userSessionHandler);

        // SessionInitializer
        ReportFactory reportFactory = ReportFactory.INSTANCE;
        a<SessionInitializer> sessionInitializer = new a<SessionInitializer>(null, null, Reflection.getOrCreateKotlinClass(SessionInitializer.class));
        sessionInitializer.c_3 = reportFactory;
        sessionInitializer.f = 2;
        b_2 sessionInitializerOptions = sessionInitializer.d;
        sessionInitializerOptions.a_4 = module.c;
        sessionInitializerOptions.b_4 = module.d;
        module.a.add(sessionInitializer);

        // AllDataSync
        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        a<AllDataSync> allDataSync = new a<AllDataSync>(null, null, Reflection.getOrCreateKotlinClass(AllDataSync.class));
        allDataSync.c_3 = repositoryDefinition;
        allDataSync.f = 2;
        b_2 allDataSyncOptions = allDataSync.d;
        allDataSyncOptions.a_4 = module.c;
        allDataSyncOptions.b_4 = module.d;
        module.a.add(allDataSync);

        // PoiSynchronizer
        SessionStoreDefinition sessionStoreDefinition = SessionStoreDefinition.INSTANCE;
        a<PoiSynchronizer> poiSynchronizer = new a<PoiSynchronizer>(null, null, Reflection.getOrCreateKotlinClass(PoiSynchronizer.class));
        poiSynchronizer.c_3 = sessionStoreDefinition;
        // From here on the value 2 is set through b(2) rather than by a direct write to f.
        poiSynchronizer.b(2);
        b_2 poiSynchronizerOptions = poiSynchronizer.d;
        poiSynchronizerOptions.a_4 = module.c;
        poiSynchronizerOptions.b_4 = module.d;
        module.a.add(poiSynchronizer);

        // FleetSearchUseCase
        TripSourceDefinition tripSourceDefinition = TripSourceDefinition.INSTANCE;
        a<FleetSearchUseCase> fleetSearchUseCase = new a<FleetSearchUseCase>(null, null, Reflection.getOrCreateKotlinClass(FleetSearchUseCase.class));
        fleetSearchUseCase.c_3 = tripSourceDefinition;
        fleetSearchUseCase.b(2);
        b_2 fleetSearchUseCaseOptions = fleetSearchUseCase.d;
        fleetSearchUseCaseOptions.a_4 = module.c;
        fleetSearchUseCaseOptions.b_4 = module.d;
        module.a.add(fleetSearchUseCase);

        // ActiveTruckCounter
        DriverDefinition driverDefinition = DriverDefinition.INSTANCE;
        a<ActiveTruckCounter> activeTruckCounter = new a<ActiveTruckCounter>(null, null, Reflection.getOrCreateKotlinClass(ActiveTruckCounter.class));
        activeTruckCounter.c_3 = driverDefinition;
        activeTruckCounter.b(2);
        b_2 activeTruckCounterOptions = activeTruckCounter.d;
        activeTruckCounterOptions.a_4 = module.c;
        activeTruckCounterOptions.b_4 = module.d;
        module.a.add(activeTruckCounter);

        // AlertsUseCase
        AlertQueryDefinition alertQueryDefinition = AlertQueryDefinition.INSTANCE;
        a<AlertsUseCase> alertsUseCase = new a<AlertsUseCase>(null, null, Reflection.getOrCreateKotlinClass(AlertsUseCase.class));
        alertsUseCase.c_3 = alertQueryDefinition;
        alertsUseCase.b(2);
        b_2 alertsUseCaseOptions = alertsUseCase.d;
        alertsUseCaseOptions.a_4 = module.c;
        alertsUseCaseOptions.b_4 = module.d;
        module.a.add(alertsUseCase);

        // FenlaNorSynchronizer
        MapperDefinition mapperDefinition = MapperDefinition.INSTANCE;
        a<FenlaNorSynchronizer> fenlaNorSynchronizer = new a<FenlaNorSynchronizer>(null, null, Reflection.getOrCreateKotlinClass(FenlaNorSynchronizer.class));
        fenlaNorSynchronizer.c_3 = mapperDefinition;
        fenlaNorSynchronizer.b(2);
        b_2 fenlaNorSynchronizerOptions = fenlaNorSynchronizer.d;
        fenlaNorSynchronizerOptions.a_4 = module.c;
        fenlaNorSynchronizerOptions.b_4 = module.d;
        module.a.add(fenlaNorSynchronizer);

        // FenlaNorPreferences
        GatewayDefinition gatewayDefinition = GatewayDefinition.INSTANCE;
        a<FenlaNorPreferences> fenlaNorPreferences = new a<FenlaNorPreferences>(null, null, Reflection.getOrCreateKotlinClass(FenlaNorPreferences.class));
        fenlaNorPreferences.c_3 = gatewayDefinition;
        fenlaNorPreferences.b(2);
        b_2 fenlaNorPreferencesOptions = fenlaNorPreferences.d;
        fenlaNorPreferencesOptions.a_4 = module.c;
        fenlaNorPreferencesOptions.b_4 = module.d;
        module.a.add(fenlaNorPreferences);

        // AlertPreferences
        StoreDefinition storeDefinition = StoreDefinition.INSTANCE;
        a<AlertPreferences> alertPreferences = new a<AlertPreferences>(null, null, Reflection.getOrCreateKotlinClass(AlertPreferences.class));
        alertPreferences.c_3 = storeDefinition;
        alertPreferences.b(2);
        b_2 alertPreferencesOptions = alertPreferences.d;
        alertPreferencesOptions.a_4 = module.c;
        alertPreferencesOptions.b_4 = module.d;
        module.a.add(alertPreferences);

        // GetAddressFromLocationInteractor
        ProviderDefinition providerDefinition = ProviderDefinition.INSTANCE;
        a<GetAddressFromLocationInteractor> getAddressFromLocationInteractor = new a<GetAddressFromLocationInteractor>(null, null, Reflection.getOrCreateKotlinClass(GetAddressFromLocationInteractor.class));
        getAddressFromLocationInteractor.c_3 = providerDefinition;
        getAddressFromLocationInteractor.b(2);
        b_2 getAddressFromLocationInteractorOptions = getAddressFromLocationInteractor.d;
        getAddressFromLocationInteractorOptions.a_4 = module.c;
        getAddressFromLocationInteractorOptions.b_4 = module.d;
        module.a.add(getAddressFromLocationInteractor);

        // GeocodingUseCase
        TruckRepositoryFactory truckRepositoryFactory = TruckRepositoryFactory.instance;
        a<GeocodingUseCase> geocodingUseCase = new a<GeocodingUseCase>(null, null, Reflection.getOrCreateKotlinClass(GeocodingUseCase.class));
        geocodingUseCase.c_3 = truckRepositoryFactory;
        geocodingUseCase.b(2);
        b_2 geocodingUseCaseOptions = geocodingUseCase.d;
        geocodingUseCaseOptions.a_4 = module.c;
        geocodingUseCaseOptions.b_4 = module.d;
        module.a.add(geocodingUseCase);

        // DealerUseCase
        SettingsRepositoryFactory settingsRepositoryFactory = SettingsRepositoryFactory.instance;
        a<DealerUseCase> dealerUseCase = new a<DealerUseCase>(null, null, Reflection.getOrCreateKotlinClass(DealerUseCase.class));
        dealerUseCase.c_3 = settingsRepositoryFactory;
        dealerUseCase.b(2);
        b_2 dealerUseCaseOptions = dealerUseCase.d;
        dealerUseCaseOptions.a_4 = module.c;
        dealerUseCaseOptions.b_4 = module.d;
        module.a.add(dealerUseCase);

        // HistoricalSearchHandler
        ActionRepositoryFactory actionRepositoryFactory = ActionRepositoryFactory.instance;
        a<HistoricalSearchHandler> historicalSearchHandler = new a<HistoricalSearchHandler>(null, null, Reflection.getOrCreateKotlinClass(HistoricalSearchHandler.class));
        historicalSearchHandler.c_3 = actionRepositoryFactory;
        historicalSearchHandler.b(2);
        b_2 historicalSearchHandlerOptions = historicalSearchHandler.d;
        historicalSearchHandlerOptions.a_4 = module.c;
        historicalSearchHandlerOptions.b_4 = module.d;
        module.a.add(historicalSearchHandler);

        // LocationSearchUseCase
        TripRepositoryFactory tripRepositoryFactory = TripRepositoryFactory.instance;
        a<LocationSearchUseCase> locationSearchUseCase = new a<LocationSearchUseCase>(null, null, Reflection.getOrCreateKotlinClass(LocationSearchUseCase.class));
        locationSearchUseCase.c_3 = tripRepositoryFactory;
        locationSearchUseCase.b(2);
        b_2 locationSearchUseCaseOptions = locationSearchUseCase.d;
        locationSearchUseCaseOptions.a_4 = module.c;
        locationSearchUseCaseOptions.b_4 = module.d;
        module.a.add(locationSearchUseCase);

        // FleetSynchronizer
        VehicleRepositoryFactory vehicleRepositoryFactory = VehicleRepositoryFactory.instance;
        a<FleetSynchronizer> fleetSynchronizer = new a<FleetSynchronizer>(null, null, Reflection.getOrCreateKotlinClass(FleetSynchronizer.class));
        fleetSynchronizer.c_3 = vehicleRepositoryFactory;
        fleetSynchronizer.b(2);
        b_2 fleetSynchronizerOptions = fleetSynchronizer.d;
        fleetSynchronizerOptions.a_4 = module.c;
        fleetSynchronizerOptions.b_4 = module.d;
        module.a.add(fleetSynchronizer);

        // FleetJourneyUseCase
        ReportViewModelFactory reportViewModelFactory = ReportViewModelFactory.INSTANCE;
        a<FleetJourneyUseCase> fleetJourneyUseCase = new a<FleetJourneyUseCase>(null, null, Reflection.getOrCreateKotlinClass(FleetJourneyUseCase.class));
        fleetJourneyUseCase.c_3 = reportViewModelFactory;
        fleetJourneyUseCase.b(2);
        b_2 fleetJourneyUseCaseOptions = fleetJourneyUseCase.d;
        fleetJourneyUseCaseOptions.a_4 = module.c;
        fleetJourneyUseCaseOptions.b_4 = module.d;
        module.a.add(fleetJourneyUseCase);

        // DealerJourneyUseCase
        TripListFactory tripListFactory = TripListFactory.INSTANCE;
        a<DealerJourneyUseCase> dealerJourneyUseCase = new a<DealerJourneyUseCase>(null, null, Reflection.getOrCreateKotlinClass(DealerJourneyUseCase.class));
        dealerJourneyUseCase.c_3 = tripListFactory;
        dealerJourneyUseCase.b(2);
        b_2 dealerJourneyUseCaseOptions = dealerJourneyUseCase.d;
        dealerJourneyUseCaseOptions.a_4 = module.c;
        dealerJourneyUseCaseOptions.b_4 = module.d;
        module.a.add(dealerJourneyUseCase);

        // GeoJourneyUseCase
        UserSessionFactory userSessionFactory = UserSessionFactory.INSTANCE;
        a<GeoJourneyUseCase> geoJourneyUseCase = new a<GeoJourneyUseCase>(null, null, Reflection.getOrCreateKotlinClass(GeoJourneyUseCase.class));
        geoJourneyUseCase.c_3 = userSessionFactory;
        geoJourneyUseCase.b(2);
        b_2 geoJourneyUseCaseOptions = geoJourneyUseCase.d;
        geoJourneyUseCaseOptions.a_4 = module.c;
        geoJourneyUseCaseOptions.b_4 = module.d;
        module.a.add(geoJourneyUseCase);

        // WidgetUpdater
        ConnectionFactory connectionFactory = ConnectionFactory.INSTANCE;
        a<WidgetUpdater> widgetUpdater = new a<WidgetUpdater>(null, null, Reflection.getOrCreateKotlinClass(WidgetUpdater.class));
        widgetUpdater.c_3 = connectionFactory;
        // This is the only entry given 1 instead of 2. Bringing it in line with the others changes
        // how this single entry is set up.
        widgetUpdater.b(1);
        b_2 widgetUpdaterOptions = widgetUpdater.d;
        widgetUpdaterOptions.a_4 = module.c;
        widgetUpdaterOptions.b_4 = module.d;
        module.a.add(widgetUpdater);

        // ViewModels
        // ContactViewModel
        NotificationFactory notificationFactory = NotificationFactory.INSTANCE;
        a<ContactViewModel> contactViewModel = new a<ContactViewModel>(null, null, Reflection.getOrCreateKotlinClass(ContactViewModel.class));
        contactViewModel.c_3 = notificationFactory;
        contactViewModel.b(2);
        b_2 contactViewModelOptions = contactViewModel.d;
        contactViewModelOptions.a_4 = module.c;
        contactViewModelOptions.b_4 = module.d;
        module.a.add(contactViewModel);
        // Applied to every entry from here on and to none before. It runs after add on the same
        // object, so it acts on the entry already in module.a. A new view model needs this call as
        // well.
        TruckDataUtilsKt.markAsViewModel(contactViewModel);

        // StartupViewModel
        ViewModelGraphFactory viewModelGraphFactory = ViewModelGraphFactory.INSTANCE;
        a<StartupViewModel> startupViewModel = new a<StartupViewModel>(null, null, Reflection.getOrCreateKotlinClass(StartupViewModel.class));
        startupViewModel.c_3 = viewModelGraphFactory;
        startupViewModel.b(2);
        b_2 startupViewModelOptions = startupViewModel.d;
        startupViewModelOptions.a_4 = module.c;
        startupViewModelOptions.b_4 = module.d;
        module.a.add(startupViewModel);
        TruckDataUtilsKt.markAsViewModel(startupViewModel);

        // MainViewModel
        DashboardFactory dashboardFactory = DashboardFactory.INSTANCE;
        a<MainViewModel> mainViewModel = new a<MainViewModel>(null, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        mainViewModel.c_3 = dashboardFactory;
        mainViewModel.b(2);
        b_2 mainViewModelOptions = mainViewModel.d;
        mainViewModelOptions.a_4 = module.c;
        mainViewModelOptions.b_4 = module.d;
        module.a.add(mainViewModel);
        TruckDataUtilsKt.markAsViewModel(mainViewModel);

        // LexiconViewModel
        HttpClientFactory httpClientFactory = HttpClientFactory.INSTANCE;
        a<LexiconViewModel> lexiconViewModel = new a<LexiconViewModel>(null, null, Reflection.getOrCreateKotlinClass(LexiconViewModel.class));
        lexiconViewModel.c_3 = httpClientFactory;
        lexiconViewModel.b(2);
        b_2 lexiconViewModelOptions = lexiconViewModel.d;
        lexiconViewModelOptions.a_4 = module.c;
        lexiconViewModelOptions.b_4 = module.d;
        module.a.add(lexiconViewModel);
        TruckDataUtilsKt.markAsViewModel(lexiconViewModel);

        // SettingsViewModel
        MapFactory mapFactory = MapFactory.INSTANCE;
        a<SettingsViewModel> settingsViewModel = new a<SettingsViewModel>(null, null, Reflection.getOrCreateKotlinClass(SettingsViewModel.class));
        settingsViewModel.c_3 = mapFactory;
        settingsViewModel.b(2);
        b_2 settingsViewModelOptions = settingsViewModel.d;
        settingsViewModelOptions.a_4 = module.c;
        settingsViewModelOptions.b_4 = module.d;
        module.a.add(settingsViewModel);
        TruckDataUtilsKt.markAsViewModel(settingsViewModel);

        // PoiViewModel
        PresenterDefinition presenterDefinition = PresenterDefinition.INSTANCE;
        a<PoiViewModel> poiViewModel = new a<PoiViewModel>(null, null, Reflection.getOrCreateKotlinClass(PoiViewModel.class));
        poiViewModel.c_3 = presenterDefinition;
        poiViewModel.b(2);
        b_2 poiViewModelOptions = poiViewModel.d;
        poiViewModelOptions.a_4 = module.c;
        poiViewModelOptions.b_4 = module.d;
        module.a.add(poiViewModel);
        TruckDataUtilsKt.markAsViewModel(poiViewModel);

        // DriverListViewModel
        ContextPresenterDefinition contextPresenterDefinition = ContextPresenterDefinition.INSTANCE;
        a<DriverListViewModel> driverListViewModel = new a<DriverListViewModel>(null, null, Reflection.getOrCreateKotlinClass(DriverListViewModel.class));
        driverListViewModel.c_3 = contextPresenterDefinition;
        driverListViewModel.b(2);
        b_2 driverListViewModelOptions = driverListViewModel.d;
        driverListViewModelOptions.a_4 = module.c;
        driverListViewModelOptions.b_4 = module.d;
        module.a.add(driverListViewModel);
        TruckDataUtilsKt.markAsViewModel(driverListViewModel);

        // TruckListViewModel
        FileLoaderDefinition fileLoaderDefinition = FileLoaderDefinition.INSTANCE;
        a<TruckListViewModel> truckListViewModel = new a<TruckListViewModel>(null, null, Reflection.getOrCreateKotlinClass(TruckListViewModel.class));
        truckListViewModel.c_3 = fileLoaderDefinition;
        truckListViewModel.b(2);
        b_2 truckListViewModelOptions = truckListViewModel.d;
        truckListViewModelOptions.a_4 = module.c;
        truckListViewModelOptions.b_4 = module.d;
        module.a.add(truckListViewModel);
        TruckDataUtilsKt.markAsViewModel(truckListViewModel);

        // AlertViewModel
        CoordinatorDefinition coordinatorDefinition = CoordinatorDefinition.INSTANCE;
        a<AlertViewModel> alertViewModel = new a<AlertViewModel>(null, null, Reflection.getOrCreateKotlinClass(AlertViewModel.class));
        alertViewModel.c_3 = coordinatorDefinition;
        alertViewModel.b(2);
        b_2 alertViewModelOptions = alertViewModel.d;
        alertViewModelOptions.a_4 = module.c;
        alertViewModelOptions.b_4 = module.d;
        module.a.add(alertViewModel);
        TruckDataUtilsKt.markAsViewModel(alertViewModel);

        // FenlanorViewModel
        ControllerDefinition controllerDefinition = ControllerDefinition.INSTANCE;
        a<FenlanorViewModel> fenlanorViewModel = new a<FenlanorViewModel>(null, null, Reflection.getOrCreateKotlinClass(FenlanorViewModel.class));
        fenlanorViewModel.c_3 = controllerDefinition;
        fenlanorViewModel.b(2);
        b_2 fenlanorViewModelOptions = fenlanorViewModel.d;
        fenlanorViewModelOptions.a_4 = module.c;
        fenlanorViewModelOptions.b_4 = module.d;
        module.a.add(fenlanorViewModel);
        TruckDataUtilsKt.markAsViewModel(fenlanorViewModel);

        // MyFleetNowViewModel
        ActivityDefinition activityDefinition = ActivityDefinition.INSTANCE;
        a<MyFleetNowViewModel> myFleetNowViewModel = new a<MyFleetNowViewModel>(null, null, Reflection.getOrCreateKotlinClass(MyFleetNowViewModel.class));
        myFleetNowViewModel.c_3 = activityDefinition;
        myFleetNowViewModel.b(2);
        b_2 myFleetNowViewModelOptions = myFleetNowViewModel.d;
        myFleetNowViewModelOptions.a_4 = module.c;
        myFleetNowViewModelOptions.b_4 = module.d;
        module.a.add(myFleetNowViewModel);
        TruckDataUtilsKt.markAsViewModel(myFleetNowViewModel);

        // FleetStatViewModel
        ResponseDefinition responseDefinition = ResponseDefinition.INSTANCE;
        a<FleetStatViewModel> fleetStatViewModel = new a<FleetStatViewModel>(null, null, Reflection.getOrCreateKotlinClass(FleetStatViewModel.class));
        fleetStatViewModel.c_3 = responseDefinition;
        fleetStatViewModel.b(2);
        b_2 fleetStatViewModelOptions = fleetStatViewModel.d;
        fleetStatViewModelOptions.a_4 = module.c;
        fleetStatViewModelOptions.b_4 = module.d;
        module.a.add(fleetStatViewModel);
        TruckDataUtilsKt.markAsViewModel(fleetStatViewModel);

        // ClosestTruckViewModel
        ImageLoaderDefinition imageLoaderDefinition = ImageLoaderDefinition.INSTANCE;
        a<ClosestTruckViewModel> closestTruckViewModel = new a<ClosestTruckViewModel>(null, null, Reflection.getOrCreateKotlinClass(ClosestTruckViewModel.class));
        closestTruckViewModel.c_3 = imageLoaderDefinition;
        closestTruckViewModel.b(2);
        b_2 closestTruckViewModelOptions = closestTruckViewModel.d;
        closestTruckViewModelOptions.a_4 = module.c;
        closestTruckViewModelOptions.b_4 = module.d;
        module.a.add(closestTruckViewModel);
        TruckDataUtilsKt.markAsViewModel(closestTruckViewModel);

        // ClosestDealerViewModel
        RepositoryFactoryWithContext repositoryFactoryWithContext = RepositoryFactoryWithContext.instance;
        a<ClosestDealerViewModel> closestDealerViewModel = new a<ClosestDealerViewModel>(null, null, Reflection.getOrCreateKotlinClass(ClosestDealerViewModel.class));
        closestDealerViewModel.c_3 = repositoryFactoryWithContext;
        closestDealerViewModel.b(2);
        b_2 closestDealerViewModelOptions = closestDealerViewModel.d;
        closestDealerViewModelOptions.a_4 = module.c;
        closestDealerViewModelOptions.b_4 = module.d;
        module.a.add(closestDealerViewModel);
        TruckDataUtilsKt.markAsViewModel(closestDealerViewModel);

        // Function1 must return a value. Unit.INSTANCE stands for no result, so callers have
        // nothing to use from invoke.
        return Unit.INSTANCE;
    }
}
