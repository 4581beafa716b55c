/*
 * Gives each of the three storages a fixed name and asks the storage service for it by that name
 * and value class on every call; this class keeps no storage of its own.
 */
package org.kie.kogito.trusty.storage.common;

import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.persistence.api.StorageService;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.api.model.ExplainabilityResult;

/**
 * Takes each storage from the storage service by its name.
 */
public class TrustyStorageServiceImpl implements TrustyStorageService {

    /**
     * These names select the storages inside the storage service, so changing a name points the
     * getter at a different storage.
     */
    private static final String DECISIONS_STORAGE = "decisions";
    private static final String MODELS_STORAGE = "models";
    private static final String EXPLAINABILITY_RESULTS_STORAGE = "explainability-results";

    // Set by TrustyStorageServiceImpl_Bean.
    StorageService storageService;

    @Override
    public Storage<String, Decision> getDecisionsStorage() {
        return storageService.getCache(DECISIONS_STORAGE, Decision.class);
    }

    @Override
    public Storage<String, DMNModelWithMetadata> getModelStorage() {
        return storageService.getCache(MODELS_STORAGE, DMNModelWithMetadata.class);
    }

    @Override
    public Storage<String, ExplainabilityResult> getExplainabilityResultStorage() {
        return storageService.getCache(EXPLAINABILITY_RESULTS_STORAGE, ExplainabilityResult.class);
    }
}
