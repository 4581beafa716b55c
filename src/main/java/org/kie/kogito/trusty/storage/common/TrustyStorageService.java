package org.kie.kogito.trusty.storage.common;

import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.api.model.ExplainabilityResult;

/**
 * The storages of the service: decisions and explainability results by execution id, models by
 * namespace and name.
 */
public interface TrustyStorageService {

    Storage<String, Decision> getDecisionsStorage();

    /**
     * The test reads a model with namespace "ns" and name "loan" back under the key "ns:loan".
     */
    Storage<String, DMNModelWithMetadata> getModelStorage();

    Storage<String, ExplainabilityResult> getExplainabilityResultStorage();
}
