/*
 * Generic wrapper whose type argument is the results holder, such as EventsResults or
 * ArtistsResults, so one class parses every paged response.
 */
package com.welletec.model;

/**
 * The API's envelope: {"resultsPage": {"status", "page", "perPage", "totalEntries", "results",
 * "error": {"message"}}}. A failed call carries error instead of results.
 */
public class PagedResults<T> {

  ResultsPage<T> resultsPage;

  public PagedResults() {
  }

  public ResultsPage<T> resultsPage() {
    return resultsPage;
  }

  public static class ResultsPage<T> {
    String status;
    /**
     * page, perPage and totalEntries are ints, so a missing key reads as 0 rather than null.
     */
    int page;
    int perPage;
    int totalEntries;
    T results;
    /**
     * Inside this class, Error means the nested PagedResults.Error, not java.lang.Error.
     */
    Error error;

    public String status() {
      return status;
    }

    public int page() {
      return page;
    }

    public int perPage() {
      return perPage;
    }

    public int totalEntries() {
      return totalEntries;
    }

    public T results() {
      return results;
    }

    public Error error() {
      return error;
    }
  }

  public static class Error {
    String message;

    public String message() {
      return message;
    }
  }
}
