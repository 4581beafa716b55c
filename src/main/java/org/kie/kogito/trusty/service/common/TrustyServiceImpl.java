/*
 * Stores decisions, models and explainability results through the named storages of
 * TrustyStorageService. After storing a decision it sends one explainability request built from
 * that decision's inputs and outputs.
 */
package org.kie.kogito.trusty.service.common;

import org.kie.kogito.explainability.api.ExplainabilityRequestDto;
import org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.api.model.ExplainabilityResult;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

public class TrustyServiceImpl implements TrustyService {

    private final TrustyStorageService storageService;
    private final ExplainabilityRequestProducer explainabilityRequestProducer;

    public TrustyServiceImpl(TrustyStorageService storageService, ExplainabilityRequestProducer explainabilityRequestProducer) {
        this.storageService = storageService;
        this.explainabilityRequestProducer = explainabilityRequestProducer;
    }

    @Override
    public void storeDecision(String executionId, Decision decision) {
        // The decision is stored before the request is sent. If put throws, no request is sent.
        storageService.getDecisionsStorage().put(executionId, decision);
        // Carries the same input and output collections as the stored decision.
        explainabilityRequestProducer.sendEvent(new ExplainabilityRequestDto(executionId, decision.getInputs(), decision.getOutputs()));
    }

    @Override
    public Decision getDecisionById(String executionId) {
        return storageService.getDecisionsStorage().get(executionId);
    }

    @Override
    public void storeModel(DMNModelWithMetadata model) {
        // For example, namespace "ns" and name "loan" give the key "ns:loan". A later model with
        // the same namespace and name replaces the earlier one.
        storageService.getModelStorage().put(model.getNamespace() + ":" + model.getName(), model);
    }

    @Override
    public void storeExplainabilityResult(String executionId, ExplainabilityResult result) {
        // A second result for the same execution replaces the first.
        storageService.getExplainabilityResultStorage().put(executionId, result);
    }
}
