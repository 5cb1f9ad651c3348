/*
 * Builds an Rx stream of data migrations, chosen by the version code last reported. Each step
 * emits a MigrationStep that tags the repository response with the version it migrated to.
 * getObservable collects the needed steps in ascending order, and concat subscribes to each one
 * only after the previous one completes.
 */
package com.welletec.utils;

import com.welletec.model.PagedResults;
import com.welletec.model.UserResults;
import com.welletec.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MigrationManager {

  private int lastReportedVersionCode;
  private UserRepository userRepository;

  public MigrationManager(int lastReportedVersionCode, UserRepository userRepository) {
    this.lastReportedVersionCode = lastReportedVersionCode;
    this.userRepository = userRepository;
  }

  public Observable<MigrationStep> getObservable() {
    L.d("Starting migrations");
    List<Observable<MigrationStep>> observables = new ArrayList<>();
    // Only installs that last reported a version below 67 run this step; with an empty list the
    // concatenated stream completes without emitting.
    if (lastReportedVersionCode < 67) {
      observables.add(observableForMigrationToVersionCode67());
    }

    return Observable.concat(Observable.from(observables));
  }

  private Observable<MigrationStep> observableForMigrationToVersionCode67() {
    L.d("Running migration to version code 67");
    return userRepository.setUserDetails()
        .map(new Func1<PagedResults<UserResults>, MigrationStep>() {
      // Wraps each result page from the repository call with version 67.
      @Override public MigrationStep call(PagedResults<UserResults> results) {
        return new MigrationStep(67, results);
      }
    });
  }

  public static class MigrationStep {
    int version;
    Object response;

    public MigrationStep(int version, Object response) {
      this.version = version;
      this.response = response;
    }
  }
}
