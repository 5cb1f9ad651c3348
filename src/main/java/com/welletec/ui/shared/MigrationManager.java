/*
 * Builds the chain of migrations still needed for a given appVersion. getObservable picks each
 * step whose target version code is above appVersion and concatenates the steps in ascending
 * order. Each step starts only after the previous one completes, and the stream emits the target
 * codes in turn. Repositories are held as Dagger Lazy, so a repository is created only when a step
 * first calls get().
 */
package com.welletec.ui.shared;

import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.utils.L;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MigrationManager {

    private final Lazy<UserRepository> userRepository;
    private final Lazy<FirstTimeFlowRepository> firstTimeFlowRepository;

    public MigrationManager(Lazy<UserRepository> userRepository, Lazy<FirstTimeFlowRepository> firstTimeFlowRepository) {
        this.userRepository = userRepository;
        this.firstTimeFlowRepository = firstTimeFlowRepository;
    }

    public Observable<Integer> getObservable(int appVersion) {
        L.trace("Starting migrations");
        List<Observable<Integer>> migrations = new ArrayList<>();
        if (appVersion < 67) {
            migrations.add(observableForMigrationToVersionCode67());
        }
        if (appVersion < 82) {
            migrations.add(observableForMigrationToVersionCode82());
        }
        if (appVersion < 122) {
            migrations.add(observableForMigrationToVersionCode122());
        }
        // For appVersion 80 the list holds the steps for 82 and 122, and the result emits 82 and
        // then 122. For 122 or more the list is empty and the stream completes at once.
        return Observable.concat(Observable.from(migrations));
    }

    private Observable<Integer> observableForMigrationToVersionCode67() {
        L.trace("Running migration to version code 67");
        return userRepository.get().setUserDetails().map(pagedResults -> 67);
    }

    Observable<Integer> observableForMigrationToVersionCode82() {
        L.trace("Running migration to version code 82");
        // fromCallable defers the repository work until subscription.
        return Observable.fromCallable(() -> {
            if(firstTimeFlowRepository.get().getState() == FirstTimeFlowManager.State.values()[7]) {
                firstTimeFlowRepository.get().setFirstTimeFlowComplete();
            }
            return 82;
        });
    }

    Observable<Integer> observableForMigrationToVersionCode122() {
        L.trace("Running migration to version code 122");
        return Observable.fromCallable(() -> {
            if(firstTimeFlowRepository.get().isFirstTimeFlowComplete()) {
                userRepository.get().setArtistTutorialDismissed();
            }
            return 122;
        });
    }

    /**
     * True for 1 through 121; 0 or below returns false.
     */
    public static boolean shouldRunMigration(int appVersion) {
        return appVersion > 0 && appVersion < 122;
    }
}
