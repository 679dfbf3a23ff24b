// Stand-in for the RongCloud IM library: the content of a message.
package io.rong.imlib.model;

public abstract class MessageContent {}
