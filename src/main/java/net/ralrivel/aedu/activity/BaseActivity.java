package net.ralrivel.aedu.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * aedu 所有 Activity 的基类，{@link net.ralrivel.aedu.fragment.BaseFragment} 要求宿主为此类型
 */
public abstract class BaseActivity extends AppCompatActivity {
}
