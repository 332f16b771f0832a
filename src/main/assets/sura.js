// Functions of a sura page (ay<N>.html, which sets SURA). The Java side calls the first five; a tap
// on an aya offers "save position" and "listen" through the bridge "Android" that MainActivity adds.
function aya(n) { return document.getElementById('a' + n); }
function myFunction(n) { var e = aya(n); if (e) e.scrollIntoView(); }
function goay(n) { myFunction(n); }
function changeTexTColor(color) { document.body.style.color = color; }
function backAy(n, color) {
  var old = document.querySelector('.saved');
  if (old) { old.classList.remove('saved'); old.style.borderColor = ''; }
  var e = aya(n);
  if (e) { e.classList.add('saved'); e.style.borderColor = color; }
}
function blink(n) {
  var e = aya(n);
  if (!e) return;
  e.classList.add('blink');
  setTimeout(function () { e.classList.remove('blink'); }, 1500);
}
var tapped = 0;
function tap(n) {
  tapped = n;
  var m = document.getElementById('menu');
  if (!m) {
    m = document.createElement('div');
    m.id = 'menu';
    m.innerHTML = '<button onclick="Android.savePosition(SURA, tapped); hideMenu()">حفظ الموضع</button>' +
      '<button onclick="Android.listen(SURA, tapped); hideMenu()">استماع</button>' +
      '<button onclick="hideMenu()">×</button>';
    document.body.appendChild(m);
  }
  m.style.display = 'block';
}
function hideMenu() { document.getElementById('menu').style.display = 'none'; }
