/*
 * Static helpers that each write one injected repository into EventLoaderFragment's
 * package-private fields: the event repository for lookups and the user repository for attendance
 * updates.
 */
package com.welletec.ui.entityloader;

import com.welletec.repository.EventRepository;
import com.welletec.repository.UserRepository;

public final class EventLoaderFragment_MembersInjector {
  public static void injectEventRepository(
      EventLoaderFragment instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectUserRepository(
      EventLoaderFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
