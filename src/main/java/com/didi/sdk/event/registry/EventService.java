package com.didi.sdk.event.registry;

/**
 * @param <Input> base type of input
 * @param <Output> type of output
 */
public interface EventService<Input, Output> {
    /**
     * @param <I>   actual type of input, input extends Input
     * @return the output
     */
    <I extends Input> Output process(I input) throws Exception;
}
