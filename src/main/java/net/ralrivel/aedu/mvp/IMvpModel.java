package net.ralrivel.aedu.mvp;

/**
 * MVP 中的 Model
 */
public interface IMvpModel {
}
